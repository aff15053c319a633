package jp.co.draratro.swish.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of the shelf-tag history delete. Every history entry with this product code is removed.
 */
@Keep
data class ScannedProductDelete(
    @SerializedName("product_cd")
    val product_cd: String?
)
