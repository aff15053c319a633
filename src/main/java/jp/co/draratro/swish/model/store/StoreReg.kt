/*
 * Carries a single store id, mapped from the JSON key store_id, and parcels it as one string.
 */
package jp.co.draratro.swish.model.store

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StoreReg(
    @SerializedName("store_id")
    val storeId: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreReg> = object : Parcelable.Creator<StoreReg> {
            // Because of the !!, a null string at this parcel position throws NullPointerException
            // instead of producing a StoreReg.
            override fun createFromParcel(source: Parcel): StoreReg = StoreReg(source.readString()!!)

            override fun newArray(size: Int): Array<StoreReg?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(storeId)
    }
}
