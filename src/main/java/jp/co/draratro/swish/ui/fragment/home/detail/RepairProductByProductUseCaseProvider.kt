/*
 * Invocable provider for FindRepairProductByProductUseCase: the lookup goes to the Koin scope of
 * the stored component at call time, forwarding the nullable qualifier and parameter supplier, so
 * resolution waits until first use.
 */
package jp.co.draratro.swish.ui.fragment.home.detail

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope

import jp.co.draratro.swish.ui.usecase.FindRepairProductByProductUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RepairProductByProductUseCaseProvider(
    private val callbacks: ComponentCallbacks, private val q: Qualifier?, private val p: (() -> ParametersHolder)?
) : () -> FindRepairProductByProductUseCase {

    @OptIn(org.koin.core.annotation.KoinInternalApi::class) override fun invoke(): FindRepairProductByProductUseCase =
        callbacks.getKoinScope().get(FindRepairProductByProductUseCase::class, q, p)
}
