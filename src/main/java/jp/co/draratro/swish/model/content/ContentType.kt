/*
 * Lists four kinds of content and makes the enum parcelable by its constant name.
 */
package jp.co.draratro.swish.model.content

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
enum class ContentType : Parcelable {
    HEADER,
    NO_CONTENT,
    ITEM,
    DELETE_PRODUCT;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The name is written rather than the ordinal, so reordering the constants does not change
        // how a parcel maps back.
        parcel.writeString(this.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContentType> {
        override fun createFromParcel(parcel: Parcel): ContentType {
            // valueOf throws IllegalArgumentException if the name matches no constant, for example
            // after a constant is renamed.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ContentType?> {
            return arrayOfNulls(size)
        }
    }
}
