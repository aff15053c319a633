/*
 * Starts loading a store's coupon list. The received-coupon history is fetched first, and
 * StoreCouponsListReceivedCallback then fetches each coupon by id.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.rx.response
import jp.co.draratro.swish.rx.with
import jp.co.draratro.swish.ui.contract.StoreCouponsListContract

class StoreCouponsListPresent(val api: ApiService, val rx: RxService) :
    BasePresenter<StoreCouponsListContract.View>() {

    /** Loads the received-coupon history, then the store's coupons with the given ids. */
    fun getReceivedCouponList(couponsID: List<String>) {
        view.progressUpdate(true)
        // The ids are copied into a new mutable list, so later changes to the caller's list do not
        // affect the callback.
        launch { response(api.getReceivedCouponHistory() with rx, StoreCouponsListReceivedCallback(this, couponsID.toMutableList())) }
    }
}
