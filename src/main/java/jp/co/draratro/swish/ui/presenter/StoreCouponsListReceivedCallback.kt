/*
 * Handles the received-coupon history for the store coupon list and then requests each store
 * coupon by id. Each coupon that was already received is flagged as registered. The full list goes
 * to the view once every id has been answered.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.rx.response
import jp.co.draratro.swish.rx.with
import jp.co.draratro.swish.model.CheckInCoupon
import jp.co.draratro.swish.model.CouponHistoryResponse
import jp.co.draratro.swish.network.ApiCallback

class StoreCouponsListReceivedCallback(
    private val present: StoreCouponsListPresent,
    private val couponsID: MutableList<String>
) : ApiCallback<Any?> {
    override fun success(result: Any?) {
        val historyResponse = result as CouponHistoryResponse?
        present.view.progressUpdate(false)
        historyResponse?.let { response ->
            val receivedIdList =
                response.coupon_histories.map { it.issuer_no }.toSet()
            val couponHistories = response.coupon_histories

            // Counts answered ids and is shared by all the per-coupon callbacks. A null success
            // result is not counted.
            var dataCount = 0
            val couponList = mutableListOf<CheckInCoupon>()
            couponsID.forEach { id ->
                response(present.api.getCommonCoupon(id) with present.rx, object : ApiCallback<Any?> {
                    override fun success(result: Any?) {
                        result?.let {
                            val couponItem = result as CheckInCoupon
                            dataCount += 1
                            // decIssuerNo is set to the id used in the request, whatever the
                            // response holds.
                            couponItem.decIssuerNo = id

                            if (receivedIdList.contains(id)) {
                                couponItem.isRegister = true
                            }

                            couponList.add(couponItem)
                            // With three ids, changeData runs once, on the third counted answer.
                            // The coupons are in answer order, not id order, and any coupon that
                            // failed is simply absent.
                            if (dataCount == couponsID.size) {
                                present.view.changeData(couponList, couponHistories)
                                present.view.progressUpdate(false)
                            }
                        }
                    }

                    override fun error(code: Int, msg: String) {
                        // Unauthorized responses are not counted as answered
                        if (code != 401) {
                            // A failed id still counts, so the list can complete without it.
                            dataCount += 1
                            if (dataCount == couponsID.size) {
                                present.view.changeData(couponList, couponHistories)
                                present.view.progressUpdate(false)
                            }
                        }
                    }
                })
            }
        }
    }

    override fun error(code: Int, msg: String) {
        present.view.progressUpdate(false)
        present.view.showError(code, msg)
    }
}
