/*
 * Holds a check-in configuration mapped from JSON by Gson: a list of beacon units plus three
 * CheckInStatus values under the keys inactive, active and success. It also converts itself to and
 * from a Parcel. writeToParcel writes the beacon count, then each beacon, then the three statuses.
 * CREATOR reads them back in that same order, so any new field must be written and read at the
 * same position.
 */
package jp.co.draratro.swish.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import jp.co.draratro.swish.beacon.Beacon

@Keep
data class CheckIn(
    @SerializedName(value = "beacon_units")
    val beacon_units: List<Beacon> = emptyList(),
    @SerializedName(value = "inactive")
    var inactive: CheckInStatus,
    @SerializedName(value = "active")
    var active: CheckInStatus,
    @SerializedName(value = "success")
    var success: CheckInStatus
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first so createFromParcel knows how many Beacon.createFromParcel calls
        // to make before the statuses begin; an empty list writes 0 and no beacons.
        dest.writeInt(beacon_units.size)
        beacon_units.forEach {
            it.writeToParcel(dest, flags)
        }
        // The statuses follow the beacons in the fixed order inactive, active, success, and
        // createFromParcel assigns them to the constructor purely by that order.
        inactive.writeToParcel(dest, flags)
        active.writeToParcel(dest, flags)
        success.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<CheckIn> {
        override fun createFromParcel(parcel: Parcel): CheckIn {
            val count = parcel.readInt()
            val beaconUnits = ArrayList<Beacon>(count)
            for (i in 0 until count) {
                beaconUnits.add(Beacon.createFromParcel(parcel))
            }
            return CheckIn(
                beaconUnits,
                CheckInStatus.createFromParcel(parcel),
                CheckInStatus.createFromParcel(parcel),
                CheckInStatus.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CheckIn?> {
            return arrayOfNulls(size)
        }

        /** The stand-in used while no check-in config is stored: no beacon units, blank texts. */
        fun empty(): CheckIn = CheckIn(inactive = CheckInStatus(), active = CheckInStatus(), success = CheckInStatus())
    }

}
