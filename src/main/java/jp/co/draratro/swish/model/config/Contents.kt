package jp.co.draratro.swish.model.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Remote config contents: the tabs of the contents screen and the choices of its filter.
 */
@Keep
data class Contents(
    @SerializedName("tabs")
    val tabs: List<Tab> = emptyList(),
    @SerializedName("filter")
    val filter: Filter = Filter()
) {
    /** A tab, shown in ascending sort order, listing the contents of its categories. */
    @Keep
    data class Tab(
        @SerializedName("name")
        val name: String = "",
        @SerializedName("sort")
        val sort: Int = 0,
        @SerializedName("content_category_ids")
        val content_category_ids: List<String> = emptyList()
    )

    @Keep
    data class Filter(
        @SerializedName("product_categories")
        val product_categories: List<ProductCategory> = emptyList(),
        @SerializedName("sony_store")
        val sony_store: List<V3SonyStore> = emptyList(),
        @SerializedName("sony_store_content_category_ids")
        val sony_store_content_category_ids: List<String> = emptyList()
    )
}
