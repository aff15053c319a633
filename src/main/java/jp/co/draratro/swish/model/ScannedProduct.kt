/*
 * Holds one history entry of a scan-history response, with nullable fields defaulting to null and
 * the same Parcel round trip as the other models. ScanHistoryResponse writes and reads a list of
 * these through writeToParcel and CREATOR, so each entry's seven strings sit back to back inside
 * the parent parcel.
 */
package jp.co.draratro.swish.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 棚札スキャン履歴レスポンス内の履歴要素用データクラス
 **/
@Keep
data class ScannedProduct(
        @SerializedName("store") val store: String? = null,
        @SerializedName("product_cd") val product_cd: String? = null,
        @SerializedName("product_name") val product_name: String? = null,
        @SerializedName("product_model") val product_model: String? = null,
        @SerializedName("image_url") val image_url: String? = null,
        @SerializedName("link_url") val link_url: String? = null,
        @SerializedName("created_at") val created_at: String? = null
) : Parcelable {
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(store)
        writeString(product_cd)
        // Unlike in ScanInformation, product_name comes before product_model here. The constructor
        // reads in this same order, so both sides must change together.
        writeString(product_name)
        writeString(product_model)
        writeString(image_url)
        writeString(link_url)
        writeString(created_at)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScannedProduct> = object : Parcelable.Creator<ScannedProduct> {
            override fun createFromParcel(source: Parcel): ScannedProduct = ScannedProduct(source)
            override fun newArray(size: Int): Array<ScannedProduct?> = arrayOfNulls(size)
        }
    }
}
