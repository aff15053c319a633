/*
 * Wraps a single string that Gson binds to the capitalised JSON key Location, and makes it
 * Parcelable by writing and reading that one string.
 */
package jp.co.draratro.swish.model.auth

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Location(
        @SerializedName("Location")
        val location: String = ""
): Parcelable {
    // パーセルから復元するためのコンストラクタ
    protected constructor(parcelable: Parcel) : this(
            parcelable.readString()!!
    )

    override fun describeContents() = 0

    // シリアライズ
    override fun writeToParcel(out: Parcel, flags: Int) {
        // This is the only value written, so the constructor reads exactly one string back; it is
        // non-null, hence the !! there.
        out.writeString(location)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Location> {

            override fun createFromParcel(parcelable: Parcel) =
                    Location(parcelable)

            override fun newArray(size: Int) =
                    arrayOfNulls<Location?>(size)

        }
    }
}
