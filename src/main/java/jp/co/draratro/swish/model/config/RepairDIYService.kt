/*
 * Carries the DIY repair settings that Gson parses from JSON: a list of form names, plus
 * description, annotation, button text and link URL strings, each defaulting to empty. As a
 * Parcelable it writes the list first and then the four strings, and its CREATOR reads them back
 * in exactly that order, since a Parcel has no field names to match on. Swapping any pair on only
 * one side would silently mix up fields.
 */
package jp.co.draratro.swish.model.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RepairDIYService(
        @SerializedName("form_names") val formNames: List<String> = arrayListOf(),
        @SerializedName("description") val description: String = "",
        @SerializedName("annotation") val annotation: String = "",
        @SerializedName("button_text") val buttonText: String = "",
        @SerializedName("link_url") val linkUrl: String = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The list goes first because createFromParcel reads it first with
            // createStringArrayList, the reader that matches writeStringList.
            writeStringList(formNames)
            writeString(description)
            writeString(annotation)
            writeString(buttonText)
            writeString(linkUrl)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RepairDIYService> = object : Parcelable.Creator<RepairDIYService> {
            override fun createFromParcel(source: Parcel): RepairDIYService {
                return with(source) {
                    RepairDIYService(
                            formNames = requireNotNull(createStringArrayList()),
                            description = requireNotNull(readString()),
                            annotation = requireNotNull(readString()),
                            buttonText = requireNotNull(readString()),
                            linkUrl = requireNotNull(readString())
                )
                }
            }

            override fun newArray(size: Int): Array<RepairDIYService?> {
                return arrayOfNulls(size)
            }
        }
    }
}
