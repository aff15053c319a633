/*
 * Supplies FindOrderDetailByProductUseCase on demand from the Koin scope of the given component,
 * passing the optional qualifier and parameter supplier through unchanged; whether each call
 * yields a new instance depends on how Koin declares it.
 */
package jp.co.draratro.swish.ui.fragment.home.detail

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope

import jp.co.draratro.swish.ui.usecase.FindOrderDetailByProductUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class OrderDetailByProductUseCaseProvider(
    private val callbacks: ComponentCallbacks, private val q: Qualifier?, private val p: (() -> ParametersHolder)?
) : () -> FindOrderDetailByProductUseCase {

    @OptIn(org.koin.core.annotation.KoinInternalApi::class) override fun invoke(): FindOrderDetailByProductUseCase =
        callbacks.getKoinScope().get(FindOrderDetailByProductUseCase::class, q, p)
}
