/*
 * Pairs a trouble-shooting description with a Link and flattens both into a Parcel. The Link is
 * written inline right after the description.
 */
package jp.co.draratro.swish.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import jp.co.draratro.swish.model.config.Link

@Keep
data class RepairProductTroubleShooting(
    @SerializedName("description")
    val description: String,
    @SerializedName("link")
    val link: Link
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        link.writeToParcel(parcel, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RepairProductTroubleShooting> {
        override fun createFromParcel(parcel: Parcel): RepairProductTroubleShooting {
            // The Link is rebuilt from the current parcel position. Its createFromParcel must
            // consume exactly what its writeToParcel produced, or any reads after it fall out of
            // alignment.
            return RepairProductTroubleShooting(
                parcel.readString()!!,
                Link.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RepairProductTroubleShooting?> {
            return arrayOfNulls(size)
        }
    }
}
