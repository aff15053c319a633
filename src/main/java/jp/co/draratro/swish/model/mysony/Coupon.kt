/*
 * Bundles coupon totals with lists of discount and amount coupons, filled from JSON keys through
 * Gson. When parceled, each item is written by its own writeToParcel and read back by that type's
 * CREATOR. The two lists follow the two longs, so the whole parcel reads correctly only while
 * every item type keeps its write and read order matched.
 */
package jp.co.draratro.swish.model.mysony

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Coupons
 */
@Keep
data class Coupon(
    @SerializedName("total")
    val total: Long = 0,
    @SerializedName("end_of_this_month")
    val endOfThisMonth: Long = 0,
    @SerializedName("discount_coupons")
    val discountCoupons: List<DiscountCoupon> = emptyList(),
    @SerializedName("amount_coupons")
    val amountCoupons: List<AmountCoupon> = listOf()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeLong(total)
            writeLong(endOfThisMonth)
            // Each list is written as its size followed by the items
            writeInt(discountCoupons.size)
            discountCoupons.forEach { it.writeToParcel(this, flags) }
            writeInt(amountCoupons.size)
            amountCoupons.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<Coupon> {
        /**
         * Reads mirror the write order. The count read for discountCoupons decides how many
         * records are consumed before the amountCoupons count is read. For example, a count of 2
         * reads two DiscountCoupon records, then the next int.
         */
        override fun createFromParcel(parcel: Parcel): Coupon = parcel.run {
            Coupon(
                total = readLong(),
                endOfThisMonth = readLong(),
                discountCoupons = mutableListOf<DiscountCoupon>().apply {
                    // When the count is 0, repeat adds nothing, so an empty list round-trips as
                    // just its zero count. The flags argument is not needed on the read side.
                    repeat(readInt()) {
                        add(DiscountCoupon.CREATOR.createFromParcel(parcel))
                    }
                },
                amountCoupons = mutableListOf<AmountCoupon>().apply {
                    repeat(readInt()) {
                        add(AmountCoupon.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<Coupon?> {
            return arrayOfNulls(size)
        }
    }
}
