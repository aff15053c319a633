/*
 * Loads the product list for the products screen and keeps a local copy of master data current.
 * getProducts proceeds only when a non-empty value is stored under KEY_HASH_CCID. It then requests
 * products, whose result or error goes to the view. Separately, and without waiting on that
 * request, it refetches master data when the last save is over 12 hours old. New master data
 * replaces the stored table, and the save time is recorded only after that replacement completes.
 */
package jp.co.draratro.swish.ui.presenter

import io.reactivex.Completable
import io.reactivex.internal.operators.completable.CompletableAndThenCompletable
import io.reactivex.schedulers.Schedulers
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.database.MasterDao
import jp.co.draratro.swish.model.products.Master
import jp.co.draratro.swish.model.products.Product
import jp.co.draratro.swish.network.ApiCallback
import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.rx.response
import jp.co.draratro.swish.rx.with
import jp.co.draratro.swish.ui.contract.ProductsContract

class ProductsPresenter(
        val dao: MasterDao,
        val api: ApiService,
        val rx: RxService)
    : BasePresenter<ProductsContract.View>() {

    fun getProducts() {
        if ((BaseApp.instance.presenter.sharedPref.get("", "KEY_HASH_CCID") as String).isNotEmpty()) {
            getApp()
        }
    }

    private fun getApp() {
        view.progressUpdate(true)

        launch {
            (api
                    .products()
                    .with(rx)
                    .response(object : ApiCallback<Any?> {
                        override fun error(code: Int, message: String) {
                            view.progressUpdate(false)
                            view.showProductsError(code, message)
                        }

                        override fun success(res: Any?) {
                            val prod = res as List<Product>?

                            view.progressUpdate(false)
                            prod?.let {
                                view.addProducts(it)
                            }

                        }
                    }))
        }

        // The value is read as Number and widened with toLong. If it is 0, the difference equals
        // the current epoch milliseconds, far above the 43,200,000 ms threshold, so master data is
        // fetched.
        val lastMasterUpdateTime =
                (BaseApp.instance.presenter.sharedPref.get(0L, "KEY_SAVED_MASTER_TIME") as Number).toLong()

        // refresh the master data at most every 12 hours
        if (System.currentTimeMillis() - lastMasterUpdateTime > (1000 * 60 * 60 * 12 ))
            launch {
                api
                        .master()
                        .with(rx)
                        .response(object : ApiCallback<Any?> {

                            override fun error(code: Int, message: String) {
                                view.showMasterError(code, message)
                            }

                            override fun success(res: Any?) {

                                // andThen starts insertAll only after deleteAll completes, so the
                                // table is emptied before the new rows are written, on a single
                                // scheduler thread. A null list leaves the stored rows and the
                                // saved time unchanged.
                                val master = res as List<Master>?

                                master?.let {
                                    (Completable.fromAction {dao.deleteAll()}
                                            .andThen(Completable.fromAction { dao.insertAll(it) }) as CompletableAndThenCompletable)
                                            .with(rx)
                                            .subscribeOn(Schedulers.single())
                                            .subscribe({
                                                        // The timestamp is written only after both database
                                                        // steps succeed. A failed fetch or write leaves the
                                                        // old time, so the next getProducts call tries
                                                        // again.
                                                        BaseApp.instance.presenter.sharedPref
                                                                .setValue(System.currentTimeMillis(), "KEY_SAVED_MASTER_TIME")
                                                    },
                                                    { e ->
                                                        view.showMasterError(-1, e.message)
                                                    }
                                            )

                                }

                            }
                        })
            }
    }

}
