/*
 * Holds a product registration for Gson and Parcelize: productId is required, while both purchase
 * shop fields default to null when omitted.
 */
package jp.co.draratro.swish.model.products

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ProductReg(
        @SerializedName("product_id")
        val productId: String,
        @SerializedName("purchase_shop_type_code")
        val purchaseShopTypeCode: String? = null,
        @SerializedName("purchase_shop")
        val purchaseShop: String? = null
) : Parcelable
