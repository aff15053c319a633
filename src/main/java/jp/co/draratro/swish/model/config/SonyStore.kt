/*
 * Holds a store entry that Gson fills from the JSON names and that travels between screens as a
 * hand-written Parcelable. Since selected is @Transient, Gson skips it, so every freshly parsed
 * store starts unselected. The parcel code still carries it, so a user's selection survives being
 * passed through an intent. Both directions keep one order: id, name, shortName, imageUrl, hours,
 * url, selected.
 */
package jp.co.draratro.swish.model.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A store of remote config mystore. selected is not part of the JSON; the store screens mark the
 * user's stores with it.
 */
@Keep
data class SonyStore(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("short_name")
    val shortName: String = "",
    @SerializedName("image_url")
    val imageUrl: String = "",
    @SerializedName("hours")
    val hours: String = "",
    @SerializedName("url")
    val url: String = "",
    @Transient
    var selected: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(shortName)
        parcel.writeString(imageUrl)
        parcel.writeString(hours)
        parcel.writeString(url)
        // selected is written as an int, 1 for true and 0 for false, and createFromParcel reads
        // any nonzero value as true.
        parcel.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to unparcel it.
     */
    companion object CREATOR : Parcelable.Creator<SonyStore> {
        override fun createFromParcel(parcel: Parcel): SonyStore = SonyStore(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<SonyStore?> = arrayOfNulls(size)
    }
}
