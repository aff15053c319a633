package jp.co.draratro.swish.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One page of catalog products for a category or series.
 */
@Keep
data class SeriesResponse(
    @SerializedName("products")
    val products: List<SeriesProduct>? = null
)
