/*
 * Groups a list of stores with a description and two button label and URL pairs from JSON. It is
 * parceled as a store count, each store's data, then five strings in a fixed order.
 * createFromParcel mirrors that sequence exactly.
 */
package jp.co.draratro.swish.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import jp.co.draratro.swish.model.config.SonyStore

@Keep
data class MyStore(
    @SerializedName("stores")
    val stores: List<SonyStore>,
    @SerializedName("description")
    val description: String,
    @SerializedName("info_button_text")
    val info_button_text: String,
    @SerializedName("info_url")
    val info_url: String,
    @SerializedName("youtube_button_text")
    val youtube_button_text: String,
    @SerializedName("youtube_url")
    val youtube_url: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first so the reader knows how many SonyStore records precede the
        // strings; there is no null flag, so stores must be non-null.
        parcel.writeInt(stores.size)
        stores.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(description)
        parcel.writeString(info_button_text)
        parcel.writeString(info_url)
        parcel.writeString(youtube_button_text)
        parcel.writeString(youtube_url)

    }

    companion object CREATOR : Parcelable.Creator<MyStore> {
        override fun createFromParcel(parcel: Parcel): MyStore {
            // A count of 0 yields an empty list, and all stores are read before any string,
            // matching the write order.
            val size = parcel.readInt()
            val reader = ArrayList<SonyStore>()
            for (i in 0 until size) {
                reader.add(SonyStore.createFromParcel(parcel))
            }
            return MyStore(
                stores = reader,
                description = parcel.readString()!!,
                info_button_text = parcel.readString()!!,
                info_url = parcel.readString()!!,
                youtube_button_text = parcel.readString()!!,
                youtube_url = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MyStore?> = arrayOfNulls(size)
    }
}
