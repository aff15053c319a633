/*
 * Holds a token's active flag and expiry text. Gson fills it from JSON, and it is passed as a
 * Parcelable by writing both fields and reading them back in the same order.
 */
package jp.co.draratro.swish.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TokenStatus(
    @SerializedName("active")
    val active: Boolean = false,
    @SerializedName("expires_at")
    val expires_at: String = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is stored as 1 or 0, and createFromParcel reads any non-zero int back as true.
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeString(expires_at)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TokenStatus> {
        override fun createFromParcel(parcel: Parcel): TokenStatus {
            return TokenStatus(parcel.readInt() != 0, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TokenStatus?> {
            return arrayOfNulls(size)
        }
    }
}
