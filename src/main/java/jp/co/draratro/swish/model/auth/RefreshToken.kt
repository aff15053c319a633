/*
 * Carries the refresh_token string from JSON and passes it between Android components as a
 * one-string Parcel. Unlike Location, it has no default, so the value must be given at
 * construction.
 */
package jp.co.draratro.swish.model.auth

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RefreshToken(
        @SerializedName("refresh_token")
        val refresh_token: String
): Parcelable {
    // パーセルから復元するためのコンストラクタ
    protected constructor(parcelable: Parcel) : this(
            parcelable.readString()!!
    )

    override fun describeContents() = 0

    // シリアライズ
    override fun writeToParcel(out: Parcel, flags: Int) {
        // This matches the single readString()!! in the Parcel constructor.
        out.writeString(refresh_token)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RefreshToken> {

            override fun createFromParcel(parcelable: Parcel) =
                    RefreshToken(parcelable)

            override fun newArray(size: Int) =
                    arrayOfNulls<RefreshToken?>(size)

        }
    }
}
