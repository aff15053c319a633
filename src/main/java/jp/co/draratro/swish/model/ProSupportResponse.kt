/*
 * Maps the is_pro_support flag, which defaults to false, and parcels it as an int.
 */
package jp.co.draratro.swish.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProSupportResponse(
    @SerializedName("is_pro_support") val isProSupport: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Encodes true as 1 and false as 0, since the flag is written as an int.
        parcel.writeInt(if (isProSupport) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProSupportResponse> {
        override fun createFromParcel(parcel: Parcel): ProSupportResponse {
            // Any nonzero int decodes as true, so 1 gives true.
            return ProSupportResponse(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ProSupportResponse?> {
            return arrayOfNulls(size)
        }
    }
}
