/*
 * Resolves ProductViewPresenter from the Koin scope bound to the given component when invoked,
 * forwarding the optional qualifier and parameter supplier, so the presenter is fetched only on
 * demand.
 */
package jp.co.draratro.swish.ui.fragment.home.detail

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope

import jp.co.draratro.swish.ui.presenter.ProductViewPresenter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProductViewPresenterProvider(
    private val callbacks: ComponentCallbacks, private val q: Qualifier?, private val p: (() -> ParametersHolder)?
) : () -> ProductViewPresenter {

    @OptIn(org.koin.core.annotation.KoinInternalApi::class) override fun invoke(): ProductViewPresenter =
        callbacks.getKoinScope().get(ProductViewPresenter::class, q, p)
}
