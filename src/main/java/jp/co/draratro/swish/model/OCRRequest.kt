/*
 * Wraps one optional image string, sent under the JSON key image, as a value that can also pass
 * through a Parcel.
 */
package jp.co.draratro.swish.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OCRRequest(
        @SerializedName("image") val image: String?
) : Parcelable {
    /**
     * Reads the single image string; a null there is kept, since image is nullable.
     */
    constructor(parcel: Parcel) : this(
    parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR is how Android rebuilds the request on the receiving side; newArray only allocates a
     * null-filled array of the given size.
     */
    companion object CREATOR : Parcelable.Creator<OCRRequest> {
        override fun createFromParcel(parcel: Parcel): OCRRequest {
            return OCRRequest(parcel)
        }

        override fun newArray(size: Int): Array<OCRRequest?> {
            return arrayOfNulls(size)
        }
    }
}
