/*
 * Describes one image by an integer type, an image string, a file name and a delete flag, mapped
 * from snake_case JSON keys and parceled as int, string, string, int.
 */
package jp.co.draratro.swish.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ImagePurchaseInformation(
    @SerializedName("image_type")
    val image_type: Int,
    @SerializedName("image")
    val image: String,
    @SerializedName("image_file_name")
    val image_file_name: String,
    @SerializedName("delete")
    val delete: Int = 0
) : Parcelable {
    override fun describeContents() = 0

    /**
     * This field order is what createFromParcel relies on, so a new field must go at the same
     * position in both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(image_type)
        parcel.writeString(image)
        parcel.writeString(image_file_name)
        parcel.writeInt(delete)
    }

    companion object CREATOR : Parcelable.Creator<ImagePurchaseInformation> {
        /**
         * The parcel always carries delete explicitly, so its default of 0 only applies to Kotlin
         * callers; !! throws on a null image or file name.
         */
        override fun createFromParcel(parcel: Parcel) = ImagePurchaseInformation(
            image_type = parcel.readInt(),
            image = parcel.readString()!!,
            image_file_name = parcel.readString()!!,
            delete = parcel.readInt()
        )

        override fun newArray(size: Int): Array<ImagePurchaseInformation?> = arrayOfNulls(size)
    }
}
