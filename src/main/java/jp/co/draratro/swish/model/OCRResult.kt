/*
 * Carries the ocr_result and user_result strings read from JSON through Gson, and makes them
 * Parcelable. writeToParcel writes the OCR string then the user string, and CREATOR reads them
 * back in that order.
 */
package jp.co.draratro.swish.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Data class mapping the OCR result
 */
@Keep
data class OCRResult(
    @SerializedName("ocr_result") val ocrResult: String,
    @SerializedName("user_result") val userResult: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ocrResult)
        parcel.writeString(userResult)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OCRResult> {
            override fun createFromParcel(parcel: Parcel): OCRResult {
                // A null string in the parcel fails the !! check and throws.
                return OCRResult(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<OCRResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
