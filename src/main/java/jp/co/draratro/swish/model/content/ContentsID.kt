/*
 * Holds one content ID string, read by Gson from the JSON key "content_id", and makes it
 * parcelable as that single string.
 */
package jp.co.draratro.swish.model.content

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ContentsID(
    @SerializedName("content_id") val content_id: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The ID is the only value written, so createFromParcel reads exactly one string back. A
        // null read there throws.
        parcel.writeString(content_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContentsID> {
        override fun createFromParcel(parcel: Parcel): ContentsID {
            return ContentsID(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ContentsID?> {
            return arrayOfNulls(size)
        }
    }
}
