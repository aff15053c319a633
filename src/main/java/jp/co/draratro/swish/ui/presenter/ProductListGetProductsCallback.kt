/*
 * Handles the product-list API result for ProductListPresenter. Both paths first turn the progress
 * indicator off, then show either the products or the error code and message.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.model.SeriesResponse
import jp.co.draratro.swish.network.ApiCallback

class ProductListGetProductsCallback(private val presenter: ProductListPresenter) : ApiCallback<Any?> {
    override fun success(data: Any?) {
        presenter.view.progressUpdate(false)
        (data as SeriesResponse?)?.products?.let {
            presenter.view.showProducts(it)
        }
    }

    override fun error(code: Int, message: String) {
        presenter.view.progressUpdate(false)
        presenter.view.showError(code, message)
    }

}
