/*
 * Function object that resolves ProductOptionPresenter from the component's Koin scope when
 * invoked, with the stored qualifier and optional parameter supplier. Calling it defers the lookup
 * until the presenter is needed.
 */
package jp.co.draratro.swish.ui.fragment.home.detail

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope

import jp.co.draratro.swish.ui.presenter.ProductOptionPresenter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProductOptionPresenterProvider(
    private val callbacks: ComponentCallbacks, private val q: Qualifier?, private val p: (() -> ParametersHolder)?
) : () -> ProductOptionPresenter {

    @OptIn(org.koin.core.annotation.KoinInternalApi::class) override fun invoke(): ProductOptionPresenter =
        callbacks.getKoinScope().get(ProductOptionPresenter::class, q, p)
}
