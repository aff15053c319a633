/*
 * Serves CouponListFragment with two requests: loading the received-coupon history and receiving
 * one coupon. Each request shows progress, hands the API call combined with rx to response inside
 * launch, and reports back through an inline ApiCallback that hides progress again.
 */
package jp.co.draratro.swish.ui.presenter

import android.view.View
import jp.co.draratro.swish.rx.response
import jp.co.draratro.swish.rx.with
import jp.co.draratro.swish.model.CouponHistoryResponse
import jp.co.draratro.swish.model.ReceivedCouponNo
import jp.co.draratro.swish.model.ReceivedCouponResponse
import jp.co.draratro.swish.network.ApiCallback
import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.ui.contract.CouponListContract

class CouponListPresent(private val api: ApiService, private val rx: RxService) :
    BasePresenter<CouponListContract.View>() {

    fun getReceivedCouponList() {
        view.progressUpdate(true)
        launch { response(api.getReceivedCouponHistory() with rx, object : ApiCallback<Any?> {
            override fun success(result: Any?) {
                // A null response still hides progress but leaves the list unchanged.
                val response = result as CouponHistoryResponse?
                view.progressUpdate(false)
                response?.let {
                    // The history is copied into a mutable list, as updateHistoryList expects.
                    view.updateHistoryList(it.coupon_histories.toMutableList())
                }
            }

            override fun error(code: Int, msg: String) {
                view.progressUpdate(false)
                view.showError(code, msg)
            }
        }) }
    }

    /**
     * itemView is the marker the fragment disabled; it is kept so a failed request can enable it
     * again.
     */
    fun receiveCoupon(couponID: String, itemView: View) {
        view.progressUpdate(true)
        launch { response(
            api.receivedCoupon(ReceivedCouponNo(couponID)) with rx,
            object : ApiCallback<Any?> {
                override fun success(result: Any?) {
                    (result as ReceivedCouponResponse?)?.let {
                        view.progressUpdate(false)
                        // The list is updated by the issuer_no the server returns, not by the
                        // couponID that was sent.
                        view.updateCouponList(it.issuer_no)
                    }
                }

                override fun error(code: Int, msg: String) {
                    view.progressUpdate(false)
                    // Let the user try again
                    itemView.isEnabled = true
                    view.showError(code, msg)
                }
            }) }
    }
}
