/*
 * Holds one beacon state (id, inside flag, region id, entry time) and makes it Parcelable so it
 * can be passed between Android components. The Creator reads the fields in the same order that
 * writeToParcel writes them: a long, an int flag, a string and a long. equals and hashCode compare
 * only isIn, inTime and regionId, so two states that differ only in id are equal.
 */
package jp.co.draratro.swish.beacon

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BeaconState(
        var id: Long = 0,
        var isIn: Boolean = false,
        var regionId: String = "",
        var inTime: Long = 0
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BeaconState> = Creator()
    }

    class Creator : Parcelable.Creator<BeaconState> {
        override fun createFromParcel(parcel: Parcel): BeaconState {
            return BeaconState(parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<BeaconState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        // The Boolean is stored as an int, and createFromParcel reads any nonzero value back as
        // true.
        out.writeInt(if (isIn) 1 else 0)
        out.writeString(regionId)
        out.writeLong(inTime)
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is BeaconState) return false

        val that = o

        if (isIn != that.isIn) return false
        if (inTime != that.inTime) return false
        return regionId.equals(that.regionId)

    }

    override fun hashCode(): Int {
        var result = if (isIn) 1 else 0
        // Folds the 64-bit inTime into 32 bits by XOR-ing its high and low halves.
        result = 31 * result + (inTime xor inTime.ushr(32)).toInt()
        result = 31 * result + regionId.hashCode()
        return result
    }

    /**
     * The output leaves out id, matching the fields that equals compares.
     */
    override fun toString(): String {
        return "BeaconState{" +
                "isIn=" + isIn +
                ", inTime=" + inTime +
                ", region='" + regionId + '\''.toString() +
                '}'.toString()
    }
}
