/*
 * Bundles one OCR log entry, a pop id, a product code and three OCRResult readings, for Gson
 * through the SerializedName keys and for Parcel transport. Each OCRResult writes itself into the
 * same parcel, so the constructor reads them back in the same serialNumber, purchaseDate,
 * purchaseShop order.
 */
package jp.co.draratro.swish.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OCRLog(
        @SerializedName("pop_id") val popId: String,
        @SerializedName("product_cd") val productCode: String,
        @SerializedName("serial_number") val serialNumber: OCRResult,
        @SerializedName("purchase_date") val purchaseDate: OCRResult,
        @SerializedName("purchase_shop") val purchaseShop: OCRResult
) : Parcelable {
    /**
     * Both leading strings must be non-null in the parcel, or the !! throws.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            OCRResult.CREATOR.createFromParcel(parcel),
            OCRResult.CREATOR.createFromParcel(parcel),
            OCRResult.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(popId)
        parcel.writeString(productCode)
        // Nested results are written inline rather than as parcelables, so no class name or null
        // marker precedes them.
        serialNumber.writeToParcel(parcel, flags)
        purchaseDate.writeToParcel(parcel, flags)
        purchaseShop.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OCRLog> {
        override fun createFromParcel(parcel: Parcel): OCRLog {
            return OCRLog(parcel)
        }

        override fun newArray(size: Int): Array<OCRLog?> {
            return arrayOfNulls(size)
        }
    }
}
