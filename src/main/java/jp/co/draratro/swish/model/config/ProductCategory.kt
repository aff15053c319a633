/*
 * Holds a product category's id and name, mapped from the JSON keys "id" and "name" by Gson, and
 * makes it Parcelable so it can be passed in Android bundles and intents. writeToParcel and
 * CREATOR must agree on field order: id first, then name.
 */
package jp.co.draratro.swish.model.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProductCategory(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductCategory> =
            object : Parcelable.Creator<ProductCategory> {
                override fun createFromParcel(parcel: Parcel): ProductCategory {
                    // Each readString result goes through requireNotNull, so a parcel with a
                    // missing or null string throws IllegalArgumentException instead of building a
                    // category with null fields.
                    return ProductCategory(
                        requireNotNull(parcel.readString()),
                        requireNotNull(parcel.readString())
                    )
                }

                override fun newArray(size: Int): Array<ProductCategory?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
