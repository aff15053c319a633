/*
 * Holds one catalog product from the Gson-parsed product lists and parcels it field by field.
 * writeToParcel writes the eight nullable strings in declaration order and then is_new. The parcel
 * constructor, which CREATOR calls, reads them back in that order, so the two must change
 * together.
 */
package jp.co.draratro.swish.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A catalog product as listed under a category or series.
 */
@Keep
data class SeriesProduct(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("product_name")
    val product_name: String? = null,
    @SerializedName("open_form_name")
    val open_form_name: String? = null,
    @SerializedName("copy")
    val copy: String? = null,
    @SerializedName("disp_release_date")
    val disp_release_date: String? = null,
    @SerializedName("disp_price")
    val disp_price: String? = null,
    @SerializedName("image_url")
    val image_url: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("is_new")
    val is_new: Boolean = false
) : Parcelable {
    /**
     * Eight strings, then is_new as an int, in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    )

    /**
     * A parcel stores no field names, so only position links each write to its read in the
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(name)
            writeString(product_name)
            writeString(open_form_name)
            writeString(copy)
            writeString(disp_release_date)
            writeString(disp_price)
            writeString(image_url)
            writeString(url)
            // true is written as 1 and false as 0; the constructor maps any non-zero int back to
            // true.
            writeInt(if (is_new) 1 else 0)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SeriesProduct> {
        /**
         * Delegates to the secondary constructor, which consumes the values in write order.
         */
        override fun createFromParcel(parcel: Parcel): SeriesProduct = SeriesProduct(parcel)
        override fun newArray(size: Int): Array<SeriesProduct?> = arrayOfNulls(size)
    }
}
