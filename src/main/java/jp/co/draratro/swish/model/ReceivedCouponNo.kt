/*
 * Parcelable wrapper for one issuer number taken from the JSON key issuer_no. writeToParcel stores
 * that single string, and the parcel constructor reads it back.
 */
package jp.co.draratro.swish.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReceivedCouponNo (
        @SerializedName("issuer_no")
        val issuer_no: String
) : Parcelable {

    /**
     * The !! throws a NullPointerException if the parcel returns null at this position.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!) {
    }

    override fun writeToParcel(record: Parcel, flags: Int) {
        record.writeString(issuer_no)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReceivedCouponNo> {
        override fun createFromParcel(parcel: Parcel): ReceivedCouponNo {
            return ReceivedCouponNo(parcel)
        }

        override fun newArray(size: Int): Array<ReceivedCouponNo?> {
            return arrayOfNulls(size)
        }
    }
}
