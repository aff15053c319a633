/*
 * Wraps one identifier that Gson maps from the JSON key one_time_id2. It is parcelled as a single
 * string, and createFromParcel reads that string back and requires it to be non-null.
 */
package jp.co.draratro.swish.model.auth

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Auth(
    @SerializedName("one_time_id2")
    val oneTimeId: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(oneTimeId)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Auth> {
        override fun createFromParcel(parcel: Parcel): Auth {
            return Auth(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Auth?> {
            return arrayOfNulls(size)
        }
    }
}
