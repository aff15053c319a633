/*
 * Holds profile data with a nullable area, status, category list and update date. Gson reads it
 * from JSON, and it is parcelled field by field. Its companion holds a text constant next to
 * CREATOR.
 */
package jp.co.draratro.swish.model.auth

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CdpProfile(
    @SerializedName("area")
    val area: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("category")
    val category: List<String>?,
    @SerializedName("update_date")
    val updateDate: String? = null,
) : Parcelable {

    companion object {
        /**
         * 直営店商圏対象外
         */
        const val excludedFromDirectStores = "直営店商圏対象外"

        @JvmField
        val CREATOR: Parcelable.Creator<CdpProfile> = object : Parcelable.Creator<CdpProfile> {
            override fun createFromParcel(parcel: Parcel): CdpProfile {
                // Order must match writeToParcel. A null category list is written as absent and
                // comes back as null.
                return CdpProfile(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readString()
                )
            }
            override fun newArray(size: Int): Array<CdpProfile?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(area)
        parcel.writeString(status)
        parcel.writeStringList(category)
        parcel.writeString(updateDate)
    }

    override fun describeContents() = 0
}
