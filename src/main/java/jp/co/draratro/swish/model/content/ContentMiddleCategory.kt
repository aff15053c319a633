/*
 * Holds one string, mapped by Gson from the JSON key "data", and makes it parcelable by writing
 * and reading only that string. Kotlin callers that leave it out get an empty string.
 */
package jp.co.draratro.swish.model.content

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ContentMiddleCategory(
    @SerializedName("data") val data: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContentMiddleCategory> {
        override fun createFromParcel(parcel: Parcel): ContentMiddleCategory {
            // Reads back the single string that writeToParcel wrote. The !! throws if that string
            // comes back null.
            return ContentMiddleCategory(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ContentMiddleCategory?> {
            return arrayOfNulls(size)
        }
    }
}
