/*
 * Models a repair description made of body text plus a button title and button URL, mapped from
 * JSON keys by Gson with empty-string defaults. As a Parcelable it writes text, buttonTitle and
 * buttonUrl in that order, and CREATOR must read them back in the same order or the values land in
 * the wrong fields.
 */
package jp.co.draratro.swish.model.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RepairDesc(
        @SerializedName("text") val text: String = "",
        @SerializedName("button_title") val buttonTitle: String = "",
        @SerializedName("button_url") val buttonUrl: String = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(text)
            writeString(buttonTitle)
            writeString(buttonUrl)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RepairDesc> = object : Parcelable.Creator<RepairDesc> {
            override fun createFromParcel(source: Parcel): RepairDesc {
                return with(source) {
                    // A null read, as from a truncated parcel, makes requireNotNull throw
                    // IllegalArgumentException rather than produce a description with null fields.
                    RepairDesc(
                            text = requireNotNull(readString()),
                            buttonTitle = requireNotNull(readString()),
                            buttonUrl = requireNotNull(readString())
                )
                }
            }

            override fun newArray(size: Int): Array<RepairDesc?> {
                return arrayOfNulls(size)
            }
        }
    }
}
