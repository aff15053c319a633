/*
 * Starts a product-page fetch by turning the progress indicator on, then hands the request to
 * ProductListGetProductsLambda, whose callback turns it off again.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.ui.contract.ProductListContract

class ProductListPresenter(val api: ApiService, val rx: RxService): BasePresenter<ProductListContract.View>() {

    fun getProducts(page: Int, categoryId: String) {
        view.progressUpdate(true)
        launch(ProductListGetProductsLambda(this, categoryId, page))
    }
}
