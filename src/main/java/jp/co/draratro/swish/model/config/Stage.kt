package jp.co.draratro.swish.model.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One entry of remote config home_status: the home title and content categories for a customer
 * status ("default" is the fallback).
 */
@Keep
data class Stage(
    @SerializedName("customer_status")
    val customerStatus: String = "",
    @SerializedName("text")
    val text: String = "",
    @SerializedName("need_show_useful_info")
    val needShowUsefulInfo: Boolean = false,
    @SerializedName("category_ids")
    val category_ids: List<String> = emptyList()
)
