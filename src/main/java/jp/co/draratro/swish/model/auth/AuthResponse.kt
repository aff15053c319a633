/*
 * Carries hashCcid, encCcid and an optional lastName from a JSON response. They are written to a
 * Parcel as three strings in declaration order.
 */
package jp.co.draratro.swish.model.auth

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AuthResponse(
    @SerializedName("hash_ccid")
    val hashCcid: String = "",
    @SerializedName("enc_ccid")
    val encCcid: String = "",
    @SerializedName("last_name")
    val lastName: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hashCcid)
        parcel.writeString(encCcid)
        parcel.writeString(lastName)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AuthResponse> {
        override fun createFromParcel(parcel: Parcel): AuthResponse {
            // Reads in write order. The two ccid fields are non-null properties, so !! is applied,
            // while lastName may come back null.
            return AuthResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AuthResponse?> = arrayOfNulls(size)
    }
}
