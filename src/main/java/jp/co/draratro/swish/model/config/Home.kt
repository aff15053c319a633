package jp.co.draratro.swish.model.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Remote config home: the recommended manual contents and content categories of the home tab.
 */
@Keep
data class Home(
    @SerializedName("recommendation_manual_content_id_registered")
    val recommendation_manual_content_id_registered: String = "",
    @SerializedName("recommendation_manual_content_id_not_registered")
    val recommendation_manual_content_id_not_registered: String = "",
    @SerializedName("recommendation_utilize_content_category_ids")
    val recommendation_utilize_content_category_ids: List<String> = emptyList(),
    @SerializedName("recommendation_pr_content_category_ids")
    val recommendation_pr_content_category_ids: List<String> = emptyList()
)
