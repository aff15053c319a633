/*
 * Parcelable model of a received coupon with five string fields that Gson maps from JSON by their
 * SerializedName keys. writeToParcel writes the strings in declaration order, and the parcel
 * constructor reads them back in that same order. Both sides must change together. CREATOR lets
 * Android rebuild instances from a Parcel.
 */
package jp.co.draratro.swish.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReceivedCouponResponse (
    @SerializedName("enc_ccid")
    val enc_ccid: String,
    @SerializedName("coupon_name")
    val coupon_name: String,
    @SerializedName("issuer_no")
    val issuer_no: String,
    @SerializedName("created_at")
    val created_at: String,
    @SerializedName("updated_at")
    val updated_at: String


) : Parcelable {
    /**
     * Reads are positional: the first string becomes enc_ccid and the fifth becomes updated_at.
     * Each !! throws if the parcel returns null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(enc_ccid)
        parcel.writeString(coupon_name)
        parcel.writeString(issuer_no)
        parcel.writeString(created_at)
        parcel.writeString(updated_at)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReceivedCouponResponse> {
        override fun createFromParcel(parcel: Parcel): ReceivedCouponResponse {
            return ReceivedCouponResponse(parcel)
        }

        override fun newArray(size: Int): Array<ReceivedCouponResponse?> {
            return arrayOfNulls(size)
        }
    }

}
