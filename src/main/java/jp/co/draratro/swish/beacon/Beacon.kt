/*
 * Holds one beacon's JSON-mapped data and copies it through an Android Parcel; writeToParcel and
 * createFromParcel must keep the same field order: ID, store name, then coupon list.
 */
package jp.co.draratro.swish.beacon

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Beacon(
    @SerializedName("unit_id")
    var unique_id: String,
    @SerializedName("store_name")
    var storeName: String,
    @SerializedName("issuable_coupons")
    var issuableCoupons: List<String>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(unique_id)
        parcel.writeString(storeName)
        parcel.writeStringList(issuableCoupons)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Beacon{" +
            "unique_id='" + unique_id + '\''.toString() +
            '}'.toString()
    }

    companion object CREATOR : Parcelable.Creator<Beacon> {
        override fun createFromParcel(parcel: Parcel): Beacon {
            // Reads the fields in the order writeToParcel wrote them; each !! throws a
            // NullPointerException if a null string or list comes back, so none of the three may
            // be null.
            return Beacon(
                unique_id = parcel.readString()!!,
                storeName = parcel.readString()!!,
                issuableCoupons = parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<Beacon?> {
            return arrayOfNulls(size)
        }
    }
}
