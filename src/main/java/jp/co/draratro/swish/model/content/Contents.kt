/*
 * Carries a count, a list of Records, a token and a validity flag under Gson JSON keys, and
 * parcels them field by field. writeToParcel and createFromParcel must keep the same order: count,
 * list size, each record, token, then flag.
 */
package jp.co.draratro.swish.model.content

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Contents(
    @SerializedName("count") val count: Int,
    @SerializedName("contents") val contents: List<Records> = emptyList(),
    @SerializedName("token") val token: String,
    @SerializedName("valid") val valid: Boolean
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
        // The size goes before the records so the reader knows how many to rebuild. An empty list
        // writes 0, and the reader's repeat adds none.
        parcel.writeInt(contents.size)
        contents.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(token)
        // The Boolean is stored as an int, 1 for true and 0 for false. The reader treats any
        // non-zero value as true.
        parcel.writeInt(if (valid) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Contents> {
        override fun createFromParcel(parcel: Parcel): Contents {
            return Contents(
                parcel.readInt(),
                mutableListOf<Records>().apply {
                    repeat(parcel.readInt()) {
                        // Each record reads its own fields in sequence, so it must consume exactly
                        // what its writeToParcel wrote or the token and flag read misaligned.
                        add(Records.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Contents?> {
            return arrayOfNulls(size)
        }
    }
}
