/*
 * Maps one discount coupon from JSON through Gson's SerializedName keys and parcels it as to,
 * name, two longs, remainCoupon and remarks in a fixed order.
 */
package jp.co.draratro.swish.model.mysony

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DiscountCoupon(
    @SerializedName("to")
    val to: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("end_of_this_month_flg")
    val endOfThisMonthFlg: Long,
    @SerializedName("discount_rate")
    val discountRate: Long,
    @SerializedName("remain_coupon")
    val remainCoupon: String,
    @SerializedName("remarks")
    val remarks: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Coupon writes each discountCoupons item through this method with nothing between items, so
     * this order must stay identical to the reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(to)
        parcel.writeString(name)
        parcel.writeLong(endOfThisMonthFlg)
        parcel.writeLong(discountRate)
        parcel.writeString(remainCoupon)
        parcel.writeString(remarks)
    }

    companion object CREATOR : Parcelable.Creator<DiscountCoupon> {
        override fun createFromParcel(parcel: Parcel): DiscountCoupon {
            // The first three strings are asserted non-null; only remarks may be read back as
            // null, matching its nullable field.
            return DiscountCoupon(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DiscountCoupon?> {
            return arrayOfNulls(size)
        }
    }
}
