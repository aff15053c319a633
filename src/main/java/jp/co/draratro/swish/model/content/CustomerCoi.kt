/*
 * Wraps a single string under the JSON key "data" and parcels it as that one string, the same
 * layout ContentMiddleCategory uses.
 */
package jp.co.draratro.swish.model.content

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CustomerCoi(
    @SerializedName("data") val data: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomerCoi> {
        override fun createFromParcel(parcel: Parcel): CustomerCoi {
            // Reads the one string writeToParcel wrote. The !! throws on null, so the field is
            // never null.
            return CustomerCoi(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CustomerCoi?> {
            return arrayOfNulls(size)
        }
    }
}
