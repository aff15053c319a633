/*
 * Pairs a code with its display name, which Gson maps from JSON. It is passed between Android
 * components as a Parcelable by writing and reading the two strings in the same order.
 */
package jp.co.draratro.swish.model.config

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ShopTypeCode(
    @SerializedName("code")
    val code: String,
    @SerializedName("name")
    val name: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopTypeCode> = object : Parcelable.Creator<ShopTypeCode> {
            // Both strings are asserted non-null, so a parcel holding null for either throws
            // NullPointerException.
            override fun createFromParcel(parcel: android.os.Parcel): ShopTypeCode {
                return ShopTypeCode(
                    code = parcel.readString()!!,
                    name = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ShopTypeCode?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
    }
}
