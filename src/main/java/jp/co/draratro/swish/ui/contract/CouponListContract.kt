/*
 * Declares the calls a coupon list screen takes: toggle progress, replace history entries with a
 * mutable coupon list, take a coupon list as one string, or report an error.
 */
package jp.co.draratro.swish.ui.contract

import jp.co.draratro.swish.model.CheckInCoupon

interface CouponListContract {
    interface View {

        fun progressUpdate(run: Boolean)

        fun updateHistoryList(list: MutableList<CheckInCoupon>)

        fun updateCouponList(list: String)

        fun showError(code: Int, message: String?)
    }
}
