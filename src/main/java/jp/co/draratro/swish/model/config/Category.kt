package jp.co.draratro.swish.model.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A product category of remote config categories.
 */
@Keep
data class Category(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String = ""
)
