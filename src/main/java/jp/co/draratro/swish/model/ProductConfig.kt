/*
 * Holds a few URLs and a list of category ids parsed from JSON by Gson, and writes and reads them
 * through an Android Parcel in one fixed order.
 */
package jp.co.draratro.swish.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProductConfig(
    @SerializedName("review_url")
    var review_url: String = "",
    @SerializedName("utilize_content_category_ids")
    var utilize_content_category_ids: List<String> = emptyList(),
    @SerializedName("search_url")
    var search_url: String = "",
    @SerializedName("favorite_url")
    var favorite_url: String = ""
): Parcelable {
    /**
     * Reads in the same order writeToParcel writes; every value uses !!, so a null there throws
     * when unpacking.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(review_url)
        // writeStringList stores the count, then each string, which createStringArrayList reads
        // back.
        parcel.writeStringList(utilize_content_category_ids)
        parcel.writeString(search_url)
        parcel.writeString(favorite_url)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lets Android rebuild instances from a Parcel by calling the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<ProductConfig> {
        override fun createFromParcel(parcel: Parcel): ProductConfig {
            return ProductConfig(parcel)
        }

        override fun newArray(size: Int): Array<ProductConfig?> {
            return arrayOfNulls(size)
        }
    }
}
