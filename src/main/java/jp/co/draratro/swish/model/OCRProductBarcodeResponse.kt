/*
 * Holds the four OCR strings (product code, serial number, POS number, open form name) that Gson
 * fills from the ocr_* JSON keys, and lets them cross a Parcel by writing and reading them in one
 * fixed order.
 */
package jp.co.draratro.swish.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OCRProductBarcodeResponse(
        @SerializedName("ocr_product_code") val ocrProductCode: String,
        @SerializedName("ocr_serial_no") val ocrSerialNo: String,
        @SerializedName("ocr_pos_no") val ocrPosNo: String,
        @SerializedName("ocr_open_form_name") val ocrOpenFormName: String
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes; any null string makes the !! throw a
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    /**
     * Changing this order requires the same change in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ocrProductCode)
        parcel.writeString(ocrSerialNo)
        parcel.writeString(ocrPosNo)
        parcel.writeString(ocrOpenFormName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OCRProductBarcodeResponse> {
        override fun createFromParcel(parcel: Parcel): OCRProductBarcodeResponse {
            return OCRProductBarcodeResponse(parcel)
        }

        override fun newArray(size: Int): Array<OCRProductBarcodeResponse?> {
            return arrayOfNulls(size)
        }
    }
}
