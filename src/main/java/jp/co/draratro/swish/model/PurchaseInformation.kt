/*
 * Holds one purchase record, decoded from the JSON keys named in the SerializedName annotations,
 * and lets it pass between Android components as a Parcelable. writeToParcel writes the ten fields
 * in declaration order. CREATOR.createFromParcel reads them back in that same order, so the two
 * lists must always be changed together.
 */
package jp.co.draratro.swish.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PurchaseInformation(
    @SerializedName("own_product_mgt_no")
    val own_product_mgt_no: String,
    @SerializedName("form_name")
    val form_name: String,
    @SerializedName("serial_no")
    val serial_no: String,
    @SerializedName("purchase_date")
    val purchase_date: String,
    @SerializedName("warranty_start")
    val warranty_start: String? = null,
    @SerializedName("warranty_end")
    val warranty_end: String = "",
    @SerializedName("repair_terms_agreement")
    val repair_terms_agreement: String? = null,
    @SerializedName("product_code")
    val product_code: String? = null,
    @SerializedName("purchase_shop")
    val purchase_shop: String,
    @SerializedName("pop_status")
    val pop_status: Int
) : Parcelable {

    /**
     * Nullable fields also go through writeString, which records null by itself, so this class
     * needs no separate presence flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(own_product_mgt_no)
        parcel.writeString(form_name)
        parcel.writeString(serial_no)
        parcel.writeString(purchase_date)
        parcel.writeString(warranty_start)
        parcel.writeString(warranty_end)
        parcel.writeString(repair_terms_agreement)
        parcel.writeString(product_code)
        parcel.writeString(purchase_shop)
        parcel.writeInt(pop_status)
    }

    /**
     * Zero declares that none of the written values is a file descriptor.
     */
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PurchaseInformation> {
        override fun createFromParcel(parcel: Parcel): PurchaseInformation {
            // Arguments are positional and must follow the write order. The !! reads match the
            // non-null properties, whose written values are never null. warranty_start,
            // repair_terms_agreement and product_code are read without !! so they can stay null.
            return PurchaseInformation(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PurchaseInformation?> {
            return arrayOfNulls(size)
        }
    }
}
