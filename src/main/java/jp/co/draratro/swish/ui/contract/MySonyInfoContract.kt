/*
 * Callbacks for an account-information screen: loading state, errors with a nullable callback URL,
 * and separate deliveries for the Point data, the Coupon data and a pro-support flag.
 */
package jp.co.draratro.swish.ui.contract

import jp.co.draratro.swish.model.mysony.Coupon
import jp.co.draratro.swish.model.mysony.Point

interface MySonyInfoContract {
    interface View {
        fun progressUpdate(isLoading: Boolean)
        fun showError(errorCode: Int, callbackUrl: String?)
        fun addPoint(point: Point)
        fun addCoupon(coupons: Coupon)
        fun addProSupport(isProSupport: Boolean)
    }
}
