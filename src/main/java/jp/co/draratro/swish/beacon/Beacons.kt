/*
 * Wraps the beacon list from JSON and parcels it as a count followed by each Beacon in order.
 */
package jp.co.draratro.swish.beacon

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Beacons(
    @SerializedName("beacons")
    val beacons: List<Beacon> = emptyList()
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(beacons.size)
        beacons.map { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Beacons> {
        override fun createFromParcel(parcel: Parcel): Beacons {
            val list = mutableListOf<Beacon>()
            // The count is read once when the range is built, then each Beacon reads its own
            // fields, so this must mirror writeToParcel exactly.
            for (i in 0 until parcel.readInt()) {
                list.add(Beacon.CREATOR.createFromParcel(parcel))
            }
            return Beacons(list)
        }

        override fun newArray(size: Int): Array<Beacons?> {
            return arrayOfNulls(size)
        }
    }
}
