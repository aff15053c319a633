package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.model.SeriesResponse
import jp.co.draratro.swish.network.ApiCallback<Any?>

class ProductListGetProductsCallback(private val presenter: ProductListPresenter) : ApiCallback<Any?> {
    override fun success(data: Any?) {
        // progressUpdate runs on both success and error; showProducts runs only when the response
        // and its products are non-null.
        presenter.view.progressUpdate()
        (data as SeriesResponse?)?.products?.let {
            presenter.view.showProducts()
        }
    }

    override fun error(code: Int, message: String) {
        presenter.view.progressUpdate()
        presenter.view.showError()
    }

}
