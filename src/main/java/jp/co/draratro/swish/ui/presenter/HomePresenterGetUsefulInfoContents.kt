/*
 * Requests useful-info contents for the fixed types p3 and support, passing the products'
 * openFormName values, and routes the response to HomePresenterGetUsefulInfoContentsCallback.
 */
package jp.co.draratro.swish.ui.presenter

import io.reactivex.disposables.Disposable

import jp.co.draratro.swish.model.products.Product
import jp.co.draratro.swish.rx.response
import jp.co.draratro.swish.rx.with

internal class HomePresenterGetUsefulInfoContents(
        private val presenter: HomePresenter,
        private val products: List<Product>?
) : () -> Disposable {
    override fun invoke() = presenter.api.contentsUsefulInfo(
            listOf("p3", "support").joinToString(","),
            (products ?: listOf()).take(10).joinToString(";") { it.openFormName }
    ).with(presenter.rx).response(HomePresenterGetUsefulInfoContentsCallback(presenter))
}
