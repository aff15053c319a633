package jp.co.draratro.swish.model.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A repair service offered for selection (id, title, description).
 */
@Keep
data class RepairService(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("description")
    val description: String = ""
)
