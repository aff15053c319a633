/*
 * Lazy source of ProductViewContentsPresenter: each invocation asks the Koin scope of the given
 * component for it, passing the stored qualifier and nullable parameter supplier straight to the
 * scope lookup.
 */
package jp.co.draratro.swish.ui.fragment.home.detail

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope

import jp.co.draratro.swish.ui.presenter.ProductViewContentsPresenter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProductViewContentsPresenterProvider(
    private val callbacks: ComponentCallbacks, private val q: Qualifier?, private val p: (() -> ParametersHolder)?
) : () -> ProductViewContentsPresenter {

    @OptIn(org.koin.core.annotation.KoinInternalApi::class) override fun invoke(): ProductViewContentsPresenter =
        callbacks.getKoinScope().get(ProductViewContentsPresenter::class, q, p)
}
