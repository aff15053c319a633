/*
 * Describes one purchased product line. Gson maps it from JSON by the SerializedName keys, while
 * serialNumbersWithServices has no key and is a mutable var set separately. The Parcelable code
 * writes scalar fields, then the serial-number list, then the map as a count followed by key/value
 * pairs. createFromParcel reads in that same order.
 */
package jp.co.draratro.swish.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OrderDetail(
    @SerializedName("send_status") val sendStatus: String,
    @SerializedName("purchase_date") val purchaseDate: String? = null,
    @SerializedName("name") val name: String,
    @SerializedName("product_id") val productId: String,
    @SerializedName("product_url") val productUrl: String,
    @SerializedName("price") val price: String,
    @SerializedName("number") val number: Long,
    @SerializedName("serial_number") val serialNumber: List<String>?,
    @SerializedName("warrant_type") val warrantType: String? = null,
    @SerializedName("order_detail_id") val orderDetailId: String? = null,
    var serialNumbersWithServices: Map<String, String> = mapOf()
) : Parcelable {
    // Warranty length in years, derived from the warranty plan name.
    fun getWarrantyYear(): Int? {
        // Matching is exact on the whole string, so a null warrantType or any name not listed
        // yields null.
        return when (warrantType) {
            "3年ワイド" -> 3
            "4年ワイド" -> 4
            "5年ワイド" -> 5
            "3年ベーシック" -> 3
            "4年ベーシック" -> 4
            "5年ベーシック" -> 5
            else -> null
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is a contract with createFromParcel. purchaseDate, warrantType and
     * orderDetailId may be null, which writeString accepts.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sendStatus)
        dest.writeString(purchaseDate)
        dest.writeString(name)
        dest.writeString(productId)
        dest.writeString(productUrl)
        dest.writeString(price)
        dest.writeLong(number)
        // A null list is written with a marker that createStringArrayList turns back into null.
        dest.writeStringList(serialNumber)
        dest.writeString(warrantType)
        dest.writeString(orderDetailId)
        // The size prefix tells the reader how many pairs follow. For example, two entries are
        // written as 2, key1, value1, key2, value2.
        dest.writeInt(serialNumbersWithServices.size)
        for (entry in serialNumbersWithServices.entries) {
            dest.writeString(entry.key)
            dest.writeString(entry.value)
        }
    }

    companion object CREATOR : Parcelable.Creator<OrderDetail> {
        override fun createFromParcel(parcel: Parcel) = OrderDetail(
            sendStatus = parcel.readString()!!,
            purchaseDate = parcel.readString(),
            name = parcel.readString()!!,
            productId = parcel.readString()!!,
            productUrl = parcel.readString()!!,
            price = parcel.readString()!!,
            number = parcel.readLong(),
            serialNumber = parcel.createStringArrayList(),
            warrantType = parcel.readString(),
            orderDetailId = parcel.readString(),
            serialNumbersWithServices = LinkedHashMap<String, String>().apply {
                // LinkedHashMap keeps the pairs in the order they were written. Keys cannot repeat
                // because they came from a map.
                repeat(parcel.readInt()) {
                    // Kotlin evaluates arguments left to right, so the key is read before its
                    // value.
                    put(parcel.readString()!!, parcel.readString()!!)
                }
            }
        )

        override fun newArray(size: Int): Array<OrderDetail?> = arrayOfNulls(size)
    }
}
