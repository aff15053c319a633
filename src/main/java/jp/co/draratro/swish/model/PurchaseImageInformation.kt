/*
 * Lets a purchase photo's url and confirmation time travel as a Parcelable. Both may be null, and
 * Parcel strings keep null, so a round trip returns an equal object.
 */
package jp.co.draratro.swish.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A stored purchase information photo. confirmed_at stays empty until the photo is confirmed.
 */
@Keep
data class PurchaseImageInformation(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("confirmed_at")
    val confirmed_at: String? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * url is written first, then confirmed_at; createFromParcel reads them in the same order,
     * passing each by name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(confirmed_at)
    }

    companion object CREATOR : Parcelable.Creator<PurchaseImageInformation> {
        override fun createFromParcel(parcel: Parcel) = PurchaseImageInformation(
            url = parcel.readString(),
            confirmed_at = parcel.readString()
        )

        override fun newArray(size: Int): Array<PurchaseImageInformation?> = arrayOfNulls(size)
    }
}
