/*
 * Records one check-in, namely a beacon unit id, a store name and a creation time, as read by
 * Gson. It passes through a Parcel as three strings in declaration order.
 */
package jp.co.draratro.swish.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CheckInInfor(
    @SerializedName(value = "beacon_unit_id")
    val beacon_unit_id: String,
    @SerializedName(value = "store_name")
    val store_name: String,
    @SerializedName(value = "created_at")
    val created_at: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(beacon_unit_id)
        parcel.writeString(store_name)
        parcel.writeString(created_at)
    }

    companion object CREATOR : Parcelable.Creator<CheckInInfor> {
        override fun createFromParcel(parcel: Parcel): CheckInInfor {
            // Every read uses !!, so a null at any of the three positions throws a
            // NullPointerException instead of producing an object.
            return CheckInInfor(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CheckInInfor?> {
            return arrayOfNulls(size)
        }
    }
}
