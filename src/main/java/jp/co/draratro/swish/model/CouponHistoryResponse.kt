/*
 * Parcelable model of a coupon history response whose fields Gson maps from the JSON keys total
 * and coupon_histories. writeToParcel writes the total, then the list size, then each
 * CheckInCoupon in list order. The parcel constructor reads them back in that same order, and
 * CREATOR hands every incoming Parcel to that constructor.
 */
package jp.co.draratro.swish.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CouponHistoryResponse(
        @SerializedName("total")
        val total: Int,
        @SerializedName("coupon_histories")
        val coupon_histories: List<CheckInCoupon>
) : Parcelable {

    /**
     * List(n) runs its lambda once per index, so each call takes the next coupon from the parcel.
     * For example, the sequence 5, 2, couponA, couponB gives total 5 and a two-item list.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            List(parcel.readInt()) { CheckInCoupon.CREATOR.createFromParcel(parcel) }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(total)
        // count followed by each coupon, without per-item null markers
        parcel.writeInt(coupon_histories.size)
        for (coupon in coupon_histories) {
            // Each coupon writes its fields inline, so its layout must match what
            // CheckInCoupon.CREATOR reads back.
            coupon.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponHistoryResponse> {
        override fun createFromParcel(parcel: Parcel): CouponHistoryResponse {
            return CouponHistoryResponse(parcel)
        }

        override fun newArray(size: Int): Array<CouponHistoryResponse?> {
            return arrayOfNulls(size)
        }
    }
}
