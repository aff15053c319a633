/*
 * Holds one banner's id with its start and end strings from JSON, parceled as three strings in the
 * order startAt, endAt, id.
 */
package jp.co.draratro.swish.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class HomeBannerContent(
    @SerializedName("start_at")
    val startAt: String,
    @SerializedName("end_at")
    val endAt: String,
    @SerializedName("id")
    val id: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(startAt)
        dest.writeString(endAt)
        dest.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<HomeBannerContent> {
        /**
         * Named arguments are evaluated in source order, so these reads match the write order; !!
         * throws if a null string was written.
         */
        override fun createFromParcel(parcel: Parcel) = HomeBannerContent(
            startAt = parcel.readString()!!,
            endAt = parcel.readString()!!,
            id = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<HomeBannerContent?> = arrayOfNulls(size)
    }
}
