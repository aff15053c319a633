/*
 * Holds one scanned product's details, with every field nullable and defaulting to null, so the
 * constructor can build an instance even when some of these values are absent. writeToParcel and
 * the Parcel constructor move the six strings in the same fixed order. Since all six are Strings,
 * reordering only one side would swap values without any error.
 */
package jp.co.draratro.swish.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ScanInformation(
        @SerializedName("store") val store: String? = null,
        @SerializedName("product_cd") val product_cd: String? = null,
        @SerializedName("product_model") val product_model: String? = null,
        @SerializedName("product_name") val product_name: String? = null,
        @SerializedName("image_url") val image_url: String? = null,
        @SerializedName("link_url") val link_url: String? = null
) : Parcelable {
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // This order must match the constructor's reads: store, product_cd, product_model,
        // product_name, image_url, link_url.
        writeString(store)
        writeString(product_cd)
        writeString(product_model)
        writeString(product_name)
        writeString(image_url)
        writeString(link_url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScanInformation> = object : Parcelable.Creator<ScanInformation> {
            override fun createFromParcel(source: Parcel): ScanInformation = ScanInformation(source)
            override fun newArray(size: Int): Array<ScanInformation?> = arrayOfNulls(size)
        }
    }
}
