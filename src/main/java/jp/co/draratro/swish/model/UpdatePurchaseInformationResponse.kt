/*
 * Holds one purchase record parsed by Gson from the update purchase information response, with
 * each JSON key bound through SerializedName, and lets it travel between Android components as a
 * Parcelable. writeToParcel writes the scalar fields in a fixed order and then each of the three
 * optional images behind a 0/1 presence flag. The CREATOR reads them back in exactly that order,
 * so the two lists must change together. The helper methods turn the integer image status codes
 * into labels and decide whether support information counts as registered.
 */
package jp.co.draratro.swish.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Purchase information data returned by the update purchase information API
 */

@Keep
data class UpdatePurchaseInformationResponse(
    @SerializedName("update_data")
    val update_data: String,
    @SerializedName("pop_id")
    val pop_id: String,
    @SerializedName("own_product_mgt_no")
    val own_product_mgt_no: String,
    @SerializedName("form_name")
    val form_name: String,
    @SerializedName("serial_no")
    val serial_no: String?,
    @SerializedName("purchase_date")
    val purchase_date: String?,
    @SerializedName("purchase_shop")
    val purchase_shop: String?,
    @SerializedName("purchase_shop_type_code")
    val purchase_shop_type_code: String? = null,
    @SerializedName("warranty_start")
    val warranty_start: String? = null,
    @SerializedName("warranty_end")
    val warranty_end: String? = null,
    @SerializedName("repair_terms_agreement")
    val repair_terms_agreement: String? = null,
    @SerializedName("product_code")
    val product_code: String? = null,
    @SerializedName("pop_status")
    val pop_status: Int,
    @SerializedName("internal_note")
    val internal_note: String,
    @SerializedName("customer_note")
    val customer_note: String?,
    @SerializedName("image_type")
    val image_type: Int,
    @SerializedName("warranty_image_status")
    val warranty_image_status: Int,
    @SerializedName("receipt_image_status")
    val receipt_image_status: Int,
    @SerializedName("serial_image_status")
    val serial_image_status: Int,
    @SerializedName("confirmed_by")
    val confirmed_by: String,
    @SerializedName("confirmed_at")
    val confirmed_at: String,
    @SerializedName("created_by")
    val created_by: String,
    @SerializedName("created_at")
    val created_at: String,
    @SerializedName("updated_at")
    val updated_at: String,
    @SerializedName("updated_by")
    val updated_by: String,
    @SerializedName("warranty_image")
    val warranty_image: PurchaseImageInformation?,
    @SerializedName("receipt_image")
    val receipt_image: PurchaseImageInformation?,
    @SerializedName("serial_image")
    val serial_image: PurchaseImageInformation?
) : Parcelable {
    /**
     * To get the registration status label of the image based on the status code
     */
    private fun getStatus(status: Int): String? {
        // Codes 0, 1 and 2 map to fixed labels. Any other code, such as -1 or 3, yields null, so
        // callers get no label rather than a wrong one.
        return when (status) {
            0 -> "未登録"
            1 -> "登録済み"
            2 -> "確認済み"
            else -> null
        }
    }

    // Label for the receipt image state: a receipt_image_status of 2 gives the label for code 2,
    // and an unknown code gives null.
    fun getReceiptStatus(): String? {
        return getStatus(receipt_image_status)
    }

    // Same lookup as the receipt label, driven by warranty_image_status instead;
    // serial_image_status has no label accessor here.
    fun getWarrantyStatus(): String? {
        return getStatus(warranty_image_status)
    }

    /**
     * To check whether the support information has been registered or not
     */
    fun getSupportInfoRegistered(): Boolean {
        // The receipt image must be in state 1 or 2. With 0 or any other code the answer is false
        // before the shop and date are looked at.
        return if (receipt_image_status != 1 && receipt_image_status != 2
        ) {
            false
        } else {
            // An empty shop string counts the same as a missing one.
            if (purchase_shop == null || purchase_shop.isEmpty()) {
                return false
            }
            // Reached only with a usable receipt status and a shop. For example, status 2, shop
            // "A" and date "" give false, while a non-empty date gives true.
            purchase_date != null && purchase_date.isNotEmpty()
        }
    }

    // Android rebuilds Parcelable objects through a static CREATOR field, and naming the companion
    // CREATOR supplies that field.
    companion object CREATOR : Parcelable.Creator<UpdatePurchaseInformationResponse> {
        override fun createFromParcel(parcel: Parcel): UpdatePurchaseInformationResponse {
            // Reads must follow writeToParcel field by field and type by type, because a Parcel
            // has no keys. A non-null String field that comes back as null fails on the !! with a
            // NullPointerException.
            return UpdatePurchaseInformationResponse(
                update_data = parcel.readString()!!,
                pop_id = parcel.readString()!!,
                own_product_mgt_no = parcel.readString()!!,
                form_name = parcel.readString()!!,
                serial_no = parcel.readString(),
                purchase_date = parcel.readString(),
                purchase_shop = parcel.readString(),
                purchase_shop_type_code = parcel.readString(),
                warranty_start = parcel.readString(),
                warranty_end = parcel.readString(),
                repair_terms_agreement = parcel.readString(),
                product_code = parcel.readString(),
                pop_status = parcel.readInt(),
                internal_note = parcel.readString()!!,
                customer_note = parcel.readString(),
                image_type = parcel.readInt(),
                warranty_image_status = parcel.readInt(),
                receipt_image_status = parcel.readInt(),
                serial_image_status = parcel.readInt(),
                confirmed_by = parcel.readString()!!,
                confirmed_at = parcel.readString()!!,
                created_by = parcel.readString()!!,
                created_at = parcel.readString()!!,
                updated_at = parcel.readString()!!,
                updated_by = parcel.readString()!!,
                warranty_image = if (parcel.readInt() == 0) {
                    // A 0 flag marks an absent image. Any other int means a nested record follows
                    // and is read in place from the same parcel.
                    null
                } else PurchaseImageInformation.createFromParcel(parcel),
                receipt_image = if (parcel.readInt() == 0) {
                    null
                } else PurchaseImageInformation.createFromParcel(parcel),
                serial_image = if (parcel.readInt() == 0) {
                    null
                } else PurchaseImageInformation.createFromParcel(parcel)
            )
        }

        /**
         * Array slots start as null for the caller to fill.
         */
        override fun newArray(size: Int): Array<UpdatePurchaseInformationResponse?> {
            return arrayOfNulls(size)
        }
    }

    // Returning 0 reports no special contents such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The order of writes here is the layout that createFromParcel reads back. Adding or moving a
    // field means editing both in step.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(update_data)
        parcel.writeString(pop_id)
        parcel.writeString(own_product_mgt_no)
        parcel.writeString(form_name)
        parcel.writeString(serial_no)
        parcel.writeString(purchase_date)
        parcel.writeString(purchase_shop)
        parcel.writeString(purchase_shop_type_code)
        parcel.writeString(warranty_start)
        parcel.writeString(warranty_end)
        parcel.writeString(repair_terms_agreement)
        parcel.writeString(product_code)
        parcel.writeInt(pop_status)
        parcel.writeString(internal_note)
        parcel.writeString(customer_note)
        parcel.writeInt(image_type)
        parcel.writeInt(warranty_image_status)
        parcel.writeInt(receipt_image_status)
        parcel.writeInt(serial_image_status)
        parcel.writeString(confirmed_by)
        parcel.writeString(confirmed_at)
        parcel.writeString(created_by)
        parcel.writeString(created_at)
        parcel.writeString(updated_at)
        parcel.writeString(updated_by)
        // Each optional image writes 0 when null, or 1 followed by its own parcel data. That flag
        // tells the reader whether to call PurchaseImageInformation.createFromParcel.
        if (warranty_image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            warranty_image.writeToParcel(parcel, flags)
        }

        if (receipt_image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            receipt_image.writeToParcel(parcel, flags)
        }

        // The serial image is written last, matching its read position at the end of
        // createFromParcel.
        if (serial_image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            serial_image.writeToParcel(parcel, flags)
        }
    }
}
