package jp.co.draratro.swish.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Top-level product catalog categories.
 */
@Keep
data class Categories(
    @SerializedName("categories")
    val categories: MutableList<ProductCategory> = mutableListOf()
)
