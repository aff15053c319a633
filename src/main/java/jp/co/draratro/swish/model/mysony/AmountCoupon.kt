/*
 * Maps one amount coupon from JSON through Gson's SerializedName keys and flattens it to a Parcel
 * as strings and longs in a fixed order that createFromParcel reads back.
 */
package jp.co.draratro.swish.model.mysony

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AmountCoupon(
    @SerializedName("to")
    val to: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("end_of_this_month_flg")
    val endOfThisMonthFlg: Long,
    @SerializedName("remain_amount")
    val remainAmount: Long,
    @SerializedName("least_buy_amount")
    val leastBuyAmount: Long,
    @SerializedName("remarks")
    val remarks: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Coupon calls this directly for each amountCoupons item without any marker between items. So
     * this sequence must stay in step with createFromParcel, or every later read in the parcel
     * shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(to)
        parcel.writeString(name)
        parcel.writeLong(endOfThisMonthFlg)
        parcel.writeLong(remainAmount)
        parcel.writeLong(leastBuyAmount)
        parcel.writeString(remarks)
    }

    companion object CREATOR : Parcelable.Creator<AmountCoupon> {
        override fun createFromParcel(parcel: Parcel): AmountCoupon {
            // Reads follow the write order. to and name are asserted non-null, while remarks may
            // come back null, as its field allows.
            return AmountCoupon(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AmountCoupon?> {
            return arrayOfNulls(size)
        }
    }
}
