/*
 * Declares the calls a store coupon list screen takes: toggle progress, receive old and new coupon
 * lists together, or report an error.
 */
package jp.co.draratro.swish.ui.contract

import jp.co.draratro.swish.model.CheckInCoupon

interface StoreCouponsListContract {
    interface View {

        fun progressUpdate(run: Boolean)

        fun changeData(oldItems: List<CheckInCoupon>, newItem: List<CheckInCoupon>)

        fun showError(code: Int, message: String)
    }
}
