/*
 * Loads the first page of products for every series in parallel. It stores each list on its
 * category and shows the whole series list once every request has answered.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.model.ProductCategory
import jp.co.draratro.swish.model.SeriesResponse
import jp.co.draratro.swish.network.ApiCallback
import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.rx.response
import jp.co.draratro.swish.rx.with
import jp.co.draratro.swish.ui.contract.SeriesListContract

class SeriesListPresenter(val api: ApiService, val rx: RxService) : BasePresenter<SeriesListContract.View>() {

    /** Loads the first page of products of each series, then shows the series once all have answered. */
    fun getProducts(series: List<ProductCategory>) {
        // Counts replies from both callbacks. For example, with three series the third reply,
        // success or failure, triggers showSeries. An empty list launches nothing and never shows.
        var answered = 0
        series.forEach { category ->
            launch {
                response(api.getProducts(1, category.id) with rx, object : ApiCallback<Any?> {
                    override fun success(data: Any?) {
                        // A null reply or product list leaves the category with an empty list.
                        category.products = (data as SeriesResponse?)?.products ?: listOf()
                        if (++answered == series.size) view.showSeries(series)
                    }

                    override fun error(code: Int, message: String) {
                        // A failed category keeps whatever products it held before.
                        if (++answered == series.size) view.showSeries(series)
                        view.showError(code, message)
                    }
                })
            }
        }
    }
}
