/*
 * Holds one selectable service with id, title and description, built by Gson and passed between
 * Android components as a Parcelable. The three strings are written and read back in the same
 * order.
 */
package jp.co.draratro.swish.model.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RepairSelectableService(
    @SerializedName("id") val id: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("description") val description: String = ""
) : Parcelable {
    /**
     * Each readString uses !! because writeToParcel only writes non-null properties. Reordering
     * either side would silently swap fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(description)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RepairSelectableService> {
            override fun createFromParcel(parcel: Parcel): RepairSelectableService =
                RepairSelectableService(parcel)

            override fun newArray(size: Int): Array<RepairSelectableService?> =
                arrayOfNulls(size)
        }
    }
}
