/*
 * Holds the purchase date and purchase shop strings Gson reads from the ocr_purchase_date and
 * ocr_purchase_shop keys, and carries them through a Parcel, date first and shop second.
 */
package jp.co.draratro.swish.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OCRReceiptResponse(
        @SerializedName("ocr_purchase_date") val ocrPurchaseDate: String,
        @SerializedName("ocr_purchase_shop") val ocrPurchaseShop: String
) : Parcelable {
    /**
     * Reads date then shop, matching writeToParcel; a null in either slot makes the !! throw.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ocrPurchaseDate)
        parcel.writeString(ocrPurchaseShop)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OCRReceiptResponse> {
        override fun createFromParcel(parcel: Parcel): OCRReceiptResponse {
            return OCRReceiptResponse(parcel)
        }

        override fun newArray(size: Int): Array<OCRReceiptResponse?> {
            return arrayOfNulls(size)
        }
    }
}
