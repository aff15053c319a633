/*
 * Holds a titled link with an id, read from JSON by Gson through the serialized names and passed
 * between screens as a Parcelable written by hand. writeToParcel and createFromParcel must keep
 * the same field order (title, id, url), or the fields come back swapped.
 */
package jp.co.draratro.swish.model.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A link with an id (remote config id_info_links, repair_services stores and products).
 */
@Keep
data class Link2(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("url")
    val url: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(id)
        parcel.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Link2> = object : Parcelable.Creator<Link2> {
            // Each string read back as null becomes "", matching the constructor's defaults.
            override fun createFromParcel(parcel: Parcel): Link2 = Link2(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: ""
            )

            override fun newArray(size: Int): Array<Link2?> = arrayOfNulls(size)
        }
    }
}
