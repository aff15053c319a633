package jp.co.draratro.swish.model.products

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A product registered by the user, or bought at the store (store_purchased, linked to its order
 * detail). The fields without a JSON name are filled in on the device from the product's purchase
 * information. Product() with every default is the list's placeholder row.
 */
@Keep
@Parcelize
data class Product(
        @SerializedName("own_product_mgt_cd")
        val ownProductMgtCd: String = "",
        @SerializedName("open_form_name")
        val openFormName: String = "",
        @SerializedName("middle_category_name")
        val mCategoryName: String = "",
        @SerializedName("image_url")
        val imageUrl: String? = null,
        @SerializedName("registered_at")
        val registeredAt: String = "",
        @SerializedName("store_purchased")
        val store_purchased: Boolean = false,
        @SerializedName("order_detail_id")
        val orderDetailId: String? = null,
        @SerializedName("serial_number")
        var serialNumber: String? = null,
        @SerializedName("purchase_date")
        var purchaseDate: String? = null,
        @SerializedName("purchase_shop")
        var purchaseStore: String = "",
        @SerializedName("purchase_shop_type_code")
        var purchaseShopTypeCode: String = "",
        var popID: String? = "",
        var popStatus: Int = 0,
        var warrantyStatus: String? = null,
        var warrantyEndDate: String? = null,
        var supportInfoRegistered: Boolean = false,
        var isHavePurchaseInfor: Boolean = false,
        var store_popid: jp.co.draratro.swish.model.Serial? = null
) : Parcelable
