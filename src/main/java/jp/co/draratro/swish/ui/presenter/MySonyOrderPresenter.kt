/*
 * Presenter for the order screens: it loads the full order list, pages of orders, and service
 * info, and reports them to the view. Order requests are sent only when a CCID is stored;
 * otherwise the view is given an empty list. getOrders keeps the running list in orders, where
 * page 1 replaces it and later pages append, but the view only ever receives the newly loaded
 * page. serviceInfos is filled before onGetServiceInfo is called, so the view can read it from
 * that callback. Every callback, whether success or error, hides progress.
 */
package jp.co.draratro.swish.ui.presenter

import android.content.Context
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.model.order.Orders
import jp.co.draratro.swish.model.serviceinfo.ServiceInfoChildResponse
import jp.co.draratro.swish.model.serviceinfo.ServiceInfoResponse
import jp.co.draratro.swish.network.ApiCallback
import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.rx.response
import jp.co.draratro.swish.rx.with
import jp.co.draratro.swish.ui.contract.MySonyOrderContract

class MySonyOrderPresenter(context: Context,
                           val api: ApiService,
                           val rx: RxService) : BasePresenter<MySonyOrderContract.View>() {

    /**
     * Replaced on each successful getServiceInfo call; it becomes an empty list when the response
     * is null.
     */
    var serviceInfos: List<ServiceInfoChildResponse> = arrayListOf()
    /**
     * Accumulates the pages loaded by getOrders; getAllOrders does not touch it.
     */
    var orders = mutableListOf<Any>()

    /**
     * Passes orderPaymentList to onGetAllOrders without storing it; without a CCID the view
     * instead receives an empty list through addOrders.
     */
    fun getAllOrders() {
        when {
            BaseApp.instance.presenter.sharedPref.get("", "KEY_HASH_CCID").isNotEmpty() -> {
                launch {
                    api.allOrders().with(rx).response(object : ApiCallback<Any?> {
                        override fun success(response: Any?) {
                            view.progressUpdate(false)
                            (response as Orders?)?.let { orders -> view.onGetAllOrders(orders.orderPaymentList) }
                        }

                        override fun error(errorCode: Int, message: String) {
                            view.progressUpdate(false)
                            view.showError(errorCode, message)
                        }
                    })
                }
            }
            else -> {
                view.progressUpdate(false)
                view.addOrders(mutableListOf())
            }
        }
    }

    /**
     * Page 1 resets the stored list and any other value appends to it. For example, loading page 1
     * and then page 2 with 10 orders each leaves 20 in orders, while addOrders is called twice
     * with 10 each.
     */
    fun getOrders(page: Int) {
        when {
            BaseApp.instance.presenter.sharedPref.get("", "KEY_HASH_CCID").isNotEmpty() -> {
                view.progressUpdate(true)

                when (page) {
                    1 -> {
                        launch {
                            api.orders(page).with(rx)
                                    .response(object : ApiCallback<Any?> {
                                        override fun success(response: Any?) {
                                            view.progressUpdate(false)
                                            (response as Orders?)?.let { orders ->
                                                // the first page replaces the stored order list
                                                this@MySonyOrderPresenter.orders = orders.orderPaymentList.toMutableList<Any>()
                                                // The view gets its own copy, so edits to it do not
                                                // change the stored orders.
                                                view.addOrders(orders.orderPaymentList.toMutableList())
                                            }
                                        }

                                        override fun error(errorCode: Int, message: String) {
                                            view.progressUpdate(false)
                                            view.showError(errorCode, message)
                                        }
                                    })
                        }
                    }
                    else -> launch {
                        api.orders(page).with(rx)
                                .response(object : ApiCallback<Any?> {
                                    override fun success(response: Any?) {
                                        view.progressUpdate(false)
                                        (response as Orders?)?.let { orders ->
                                            this@MySonyOrderPresenter.orders.addAll(orders.orderPaymentList)
                                            view.addOrders(orders.orderPaymentList.toMutableList())
                                        }
                                    }

                                    override fun error(errorCode: Int, message: String) {
                                        view.progressUpdate(false)
                                        view.showError(errorCode, message)
                                    }
                                })
                    }
                }
            }
            else -> view.addOrders(mutableListOf())
        }
    }

    /**
     * Unlike the order calls, this request is sent whether or not a CCID is stored.
     */
    fun getServiceInfo() {
        view.progressUpdate(true)

        launch {
            api.serviceInfo()
                    .with(rx)
                    .response(object : ApiCallback<Any?> {
                        override fun success(response: Any?) {
                            view.progressUpdate(false)
                            // A null response leaves serviceInfos empty, and the view is still
                            // notified.
                            val data = response as ServiceInfoResponse?
                            serviceInfos = data?.serviceInfoList ?: arrayListOf()
                            view.onGetServiceInfo()
                        }

                        override fun error(errorCode: Int, message: String) {
                            view.progressUpdate(false)
                            view.showError(errorCode, message)
                        }
                    })
        }
    }
}
