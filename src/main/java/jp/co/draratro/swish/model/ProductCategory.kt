/*
 * Holds a category record parsed from JSON by Gson and lets it travel in an Android Parcel.
 * Categories nest: series, sub_categories and subsub_categories are lists of this same type, so
 * writeToParcel recurses into each child, and the Parcel constructor rebuilds them through
 * readItems with the companion CREATOR. Fields are written and read in one fixed order, so adding
 * or moving a field means changing writeToParcel and the Parcel constructor together.
 */
package jp.co.draratro.swish.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProductCategory(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("image_url")
    val image_url: String = "",
    @SerializedName("memo")
    val memo: String = "",
    @SerializedName("accesories_url")
    val accesories_url: String = "",
    @SerializedName("completed_products_url")
    val completed_products_url: String = "",
    @SerializedName("series")
    val series: List<ProductCategory> = listOf(),
    @SerializedName("sub_categories")
    val sub_categories: List<ProductCategory> = listOf(),
    @SerializedName("subsub_categories")
    val subsub_categories: List<ProductCategory> = listOf(),
    @SerializedName("link_url")
    val link_url: String? = "",
    var products: List<SeriesProduct>? = listOf()
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel wrote them; the first six strings use !!, so
     * a null there throws, while link_url may stay null. For products, a flag of 0 gives null and
     * any other value is followed by a counted list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        readItems(parcel, ProductCategory.CREATOR),
        readItems(parcel, ProductCategory.CREATOR),
        readItems(parcel, ProductCategory.CREATOR),
        parcel.readString(),
        if (parcel.readInt() == 0) null else readItems(parcel, SeriesProduct.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        with(parcel) {
            writeString(id)
            writeString(name)
            writeString(image_url)
            writeString(memo)
            writeString(accesories_url)
            writeString(completed_products_url)
            // Each list is its size followed by every child written inline with no null marker,
            // matching readItems; two series give 2, then two full child records.
            writeInt(series.size)
            series.forEach { it.writeToParcel(this, flags) }
            writeInt(sub_categories.size)
            sub_categories.forEach { it.writeToParcel(this, flags) }
            writeInt(subsub_categories.size)
            subsub_categories.forEach { it.writeToParcel(this, flags) }
            writeString(link_url)
        }
        // products is a mutable property, so it is read once into a local for the null check to
        // hold through the writes.
        val safeProducts = products
        if (safeProducts != null) {
            // Flag 1 marks a present list, then its count and items; an empty list writes 1 and 0
            // and reads back as an empty list, not null.
            parcel.writeInt(1)
            parcel.writeInt(safeProducts.size)
            safeProducts.forEach { it.writeToParcel(parcel, flags) }
        } else {
            parcel.writeInt(0)
        }

    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ProductCategory> {
        override fun createFromParcel(parcel: Parcel): ProductCategory = ProductCategory(parcel)
        override fun newArray(size: Int): Array<ProductCategory?> = arrayOfNulls(size)

        // Reads a count followed by that many items, each without a null marker
        private fun <T> readItems(parcel: Parcel, creator: Parcelable.Creator<T>): List<T> {
            // The list is presized to the count; a count of 0 returns an empty list without
            // reading any item.
            val size = parcel.readInt()
            val list = ArrayList<T>(size)
            var index = 0
            while (index != size) {
                list.add(creator.createFromParcel(parcel))
                index++
            }
            return list
        }
    }
}
