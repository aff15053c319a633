/*
 * Holds a tab's id, title and pass_data and lets Android pass it between components through a
 * Parcel, writing the three strings and reading them back in one fixed order.
 */
package jp.co.draratro.swish.model.content

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/** Information about a tab */
@Keep
data class Tab(
    val id: String = "",
    val title: String,
    val pass_data: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The strings carry no tags, so this order must match the constructor argument order in
     * createFromParcel, or values are silently swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(pass_data)
    }

    companion object CREATOR : Parcelable.Creator<Tab> {
        override fun createFromParcel(parcel: Parcel): Tab {
            return Tab(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Tab?> {
            return arrayOfNulls(size)
        }
    }
}
