/*
 * Holds one notice as an immutable value that can travel through an Android Parcel: writeToParcel
 * writes the seven fields and the Parcel constructor reads them back in the same order and types.
 */
package jp.co.draratro.swish.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Notice(
    val id: Long,
    val uid: String?,
    val date: Long,
    val title: String,
    val text: String,
    val url: String,
    val read: Boolean = false
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes; a null title, text or url makes the !!
     * throw, while uid may stay null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(uid)
        parcel.writeLong(date)
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(url)
        // read is stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (read) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Notice> {
        override fun createFromParcel(parcel: Parcel): Notice {
            return Notice(parcel)
        }

        override fun newArray(size: Int): Array<Notice?> {
            return arrayOfNulls(size)
        }
    }
}
