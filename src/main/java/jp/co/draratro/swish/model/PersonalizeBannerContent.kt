/*
 * Maps a banner entry with a coi string and an optional id list. The entry is parcelled with the
 * string first and the list second, and read back in that order.
 */
package jp.co.draratro.swish.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PersonalizeBannerContent(
    @SerializedName("coi") val coi: String,
    @SerializedName("id") val id: List<String>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(coi)
        parcel.writeStringList(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PersonalizeBannerContent> {
        override fun createFromParcel(parcel: Parcel): PersonalizeBannerContent {
            // A null list is written as a null marker, so createStringArrayList gives null back
            // and the nullable id survives the round trip.
            return PersonalizeBannerContent(parcel.readString()!!, parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<PersonalizeBannerContent?> {
            return arrayOfNulls(size)
        }
    }
}
