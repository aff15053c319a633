/*
 * Pairs a repair code and description with an optional Link, mapped from JSON by Gson. As a
 * Parcelable it writes the two strings first, then an int flag saying whether a Link follows, and
 * CREATOR reads them back in that same order.
 */
package jp.co.draratro.swish.model.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RepairDisplayText(
        @SerializedName("code") val code: String = "",
        @SerializedName("description") val description: String = "",
        @SerializedName("link") val link: Link?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(code)
            writeString(description)
            // Because link is nullable, a 0 or 1 marker is written ahead of it; for a null link
            // the parcel holds code, description, 0 and nothing more.
            if (link == null) {
                writeInt(0)
            } else {
                writeInt(1)
                link.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RepairDisplayText> = object : Parcelable.Creator<RepairDisplayText> {
            override fun createFromParcel(source: Parcel): RepairDisplayText {
                return with(source) {
                    RepairDisplayText(
                            code = requireNotNull(readString()),
                            description = requireNotNull(readString()),
                            link = if (readInt() == 0) null else Link.CREATOR.createFromParcel(this)
                )
                }
            }

            override fun newArray(size: Int): Array<RepairDisplayText?> {
                return arrayOfNulls(size)
            }
        }
    }
}
