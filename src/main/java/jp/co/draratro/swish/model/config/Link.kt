package jp.co.draratro.swish.model.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One configured link (remote config link_urls, repair display texts, the repair flow link).
 * linkType is not part of the remote JSON: ConfigHelper.loadConfigSave sets it to the preference
 * key some links are stored under, and screens pick a PageType from it.
 */
@Keep
data class Link(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("sub_title")
    val subTitle: String = "",
    @SerializedName("url")
    val url: String = "",
    @SerializedName("link_type")
    var linkType: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(url)
        parcel.writeString(linkType)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Link> = object : Parcelable.Creator<Link> {
            override fun createFromParcel(parcel: Parcel): Link = Link(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: ""
            )

            override fun newArray(size: Int): Array<Link?> = arrayOfNulls(size)
        }
    }
}
