package jp.co.draratro.swish.model.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A store choice of the contents filter (remote config contents.filter.sony_store).
 */
@Keep
data class V3SonyStore(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String = ""
)
