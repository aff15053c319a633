/*
 * Wraps one product fetch as a function that returns a Disposable, so ProductListPresenter can
 * pass it to launch. Each invoke issues a new request.
 */
package jp.co.draratro.swish.ui.presenter

import io.reactivex.disposables.Disposable
import jp.co.draratro.swish.rx.response
import jp.co.draratro.swish.rx.with

internal class ProductListGetProductsLambda(private val presenter: ProductListPresenter, private val categoryId: String, private val page: Int) : (() -> Disposable) {

    override fun invoke(): Disposable = presenter.api
            .getProducts(page, categoryId)
            .with(presenter.rx)
            .response(ProductListGetProductsCallback(presenter))

}
