/*
 * Holds a product update keyed by ownProductMgtCd; purchaseShop defaults to null, and @Keep
 * preserves members for reflection.
 */
package jp.co.draratro.swish.model.products

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ProductUpdate(
        @SerializedName("own_product_mgt_cd")
        val ownProductMgtCd: String,
        @SerializedName("purchase_shop")
        val purchaseShop:String? = null
) : Parcelable
