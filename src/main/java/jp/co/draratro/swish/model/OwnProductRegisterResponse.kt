/*
 * Maps a registration response carrying own_product_id and pop_id strings, and moves it through
 * Android parcels. writeToParcel writes own_product_id first and pop_id second, and the CREATOR
 * companion reads in the same order, so reordering either side swaps the two values.
 */
package jp.co.draratro.swish.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Data class mapping OwnProductRegisterResponse
 */

@Keep
data class OwnProductRegisterResponse(
    @SerializedName("own_product_id") val own_product_id: String,
    @SerializedName("pop_id") val pop_id: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(own_product_id)
        parcel.writeString(pop_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OwnProductRegisterResponse> {
        override fun createFromParcel(parcel: Parcel): OwnProductRegisterResponse {
            // Both fields are non-null, so a null read throws.
            return OwnProductRegisterResponse(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<OwnProductRegisterResponse?> {
            return arrayOfNulls(size)
        }
    }

}
