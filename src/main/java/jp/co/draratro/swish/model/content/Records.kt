/*
 * Records holds one content entry: Gson fills it from JSON using the SerializedName keys, and it
 * is written to and read from Android Parcels by hand. The private Parcel constructor must read
 * values in exactly the order writeToParcel writes them, so any field added, removed or moved must
 * be changed in both places together. The nullable priority and contentMiddleCategories fields
 * each carry a leading presence int. Both list element types and contentType delegate to their own
 * parcel code. isClip and contentType are the only mutable fields.
 */
package jp.co.draratro.swish.model.content

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep retains the class and its fields when code is shrunk, so Gson's reflective lookup of these
 * fields still works.
 */
@Keep
data class Records(
    // 基本情報
    @SerializedName("content_id")
    val contentId: String = "",
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("url")
    val url: String = "",
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("image_l_url")
    val imageLUrl: String? = null,
    @SerializedName("published_at")
    val publishedAt: Long = 0L,
    @SerializedName("content_category")
    val contentCategory: String? = null,
    @SerializedName("content_category_name")
    val contentCategoryName: String? = null,
    @SerializedName("product_category")
    val productCategory: String? = null,
    @SerializedName("product_category_name")
    val productCategoryName: String? = null,

    @SerializedName("store_name")
    val storeName: String = "",
    @SerializedName("is_home_disabled")
    val isHomeDisabled: Boolean = false,
    @SerializedName("display")
    val display: String? = null,
    @SerializedName("priority")
    val priority: Int? = null,

    @SerializedName("is_store_ginza")
    val isStoreGinza: Boolean = false,
    @SerializedName("is_store_sapporo")
    val isStoreSapporo: Boolean = false,
    @SerializedName("is_store_nagoya")
    val isStoreNagoya: Boolean = false,
    @SerializedName("is_store_osaka")
    val isStoreOsaka: Boolean = false,
    @SerializedName("is_store_fukuoka")
    val isStoreFukuoka: Boolean = false,

    @SerializedName("content_middle_categories")
    val contentMiddleCategories: List<ContentMiddleCategory>? = null,
    @SerializedName("customer_coi")
    val customerCoi: List<CustomerCoi> = emptyList(),

    var isClip: Boolean = false,
    var contentType: ContentType = ContentType.ITEM
) : Parcelable {
    // Reads follow the write order in writeToParcel. The three non-null strings, contentId, url
    // and storeName, use !!, so a parcel holding null at those positions throws here.
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt().let {
            // A flag of 0 means the list was null and nothing else follows. Otherwise a size and
            // that many items follow; for example, a two-item list reads 1, then 2, then two
            // ContentMiddleCategory records.
            if (it == 0) null else parcel.readInt().let { size ->
                ArrayList<ContentMiddleCategory>(size).apply {
                    for (index in 0 until size) add(ContentMiddleCategory.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readInt().let { count ->
            ArrayList<CustomerCoi>(count).also {
                // customerCoi has no presence flag because it is never null, and a count of 0
                // yields an empty list.
                for (index in 0 until count) it.add(CustomerCoi.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt() != 0,
        ContentType.CREATOR.createFromParcel(parcel)
    )

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentId)
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeString(imageUrl)
        parcel.writeString(imageLUrl)
        parcel.writeLong(publishedAt)
        parcel.writeString(contentCategory)
        parcel.writeString(contentCategoryName)
        parcel.writeString(productCategory)
        parcel.writeString(productCategoryName)
        parcel.writeString(storeName)
        parcel.writeInt(if (isHomeDisabled) 1 else 0)
        parcel.writeString(display)
        // For example, a priority of 5 writes 1 and then 5, while null writes a single 0. The
        // reader consumes the second int only when the flag is nonzero.
        if (priority != null) {
            parcel.writeInt(1)
            parcel.writeInt(priority)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (isStoreGinza) 1 else 0)
        parcel.writeInt(if (isStoreSapporo) 1 else 0)
        parcel.writeInt(if (isStoreNagoya) 1 else 0)
        parcel.writeInt(if (isStoreOsaka) 1 else 0)
        parcel.writeInt(if (isStoreFukuoka) 1 else 0)
        if (contentMiddleCategories != null) {
            parcel.writeInt(1)
            parcel.writeInt(contentMiddleCategories.size)
            contentMiddleCategories.forEach { it.writeToParcel(parcel, flags) }
        } else {
            parcel.writeInt(0)
        }
        // Only the size is written first, matching the reader's flagless count for this list.
        parcel.writeInt(customerCoi.size)
        customerCoi.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(if (isClip) 1 else 0)
        // contentType is written last, so it is read last by ContentType.CREATOR.
        contentType.writeToParcel(parcel, flags)
    }

    class Creator : Parcelable.Creator<Records> {
        override fun createFromParcel(parcel: Parcel): Records {
            return Records(parcel)
        }

        /**
         * Returns an all-null array of the requested size, which Parcel fills when it reads typed
         * arrays.
         */
        override fun newArray(size: Int): Array<Records?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on Records, where Android's Parcelable lookup
         * expects to find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Records> = Creator()
    }
}
