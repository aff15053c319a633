/*
 * Wraps a single own_product_id string from JSON and parcels it as one string.
 */
package jp.co.draratro.swish.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OwnProductID(@SerializedName("own_product_id") val own_product_id: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(own_product_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field Android looks up to
     * unparcel it; a null string read here throws.
     */
    companion object CREATOR : Parcelable.Creator<OwnProductID> {
        override fun createFromParcel(parcel: Parcel): OwnProductID {
            return OwnProductID(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<OwnProductID?> {
            return arrayOfNulls(size)
        }
    }
}
