/*
 * Holds a scan-history response, a count plus a list of ScannedProduct, parsed from JSON and
 * parcelable. The list is written as its size followed by each element's own parcel data, and the
 * Parcel constructor reads them back in that order.
 */
package jp.co.draratro.swish.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 棚札スキャン履歴のレスポンス用データクラス
 **/
@Keep
data class ScanHistoryResponse(
        @SerializedName("count") val count: Int,
        @SerializedName("shelf_tag_histories") val products: List<ScannedProduct>
) : Parcelable {
    constructor(source: Parcel) : this(
            source.readInt(),
            List(source.readInt(), { ScannedProduct.CREATOR.createFromParcel(source) })
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // count comes from the JSON and is written on its own, apart from the products.size that
        // follows.
        writeInt(count)
        writeInt(products.size)
        products.forEach { it.writeToParcel(this, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScanHistoryResponse> = object : Parcelable.Creator<ScanHistoryResponse> {
            override fun createFromParcel(source: Parcel): ScanHistoryResponse = ScanHistoryResponse(source)
            override fun newArray(size: Int): Array<ScanHistoryResponse?> = arrayOfNulls(size)
        }
    }
}
