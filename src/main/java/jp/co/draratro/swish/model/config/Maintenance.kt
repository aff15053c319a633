package jp.co.draratro.swish.model.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Remote config maintenance: inside (startAt, endAt) the splash screen shows message, and when
 * available is false the app closes. Dates are yyyy-MM-dd'T'HH:mm:ss; empty dates mean no window.
 */
@Keep
data class Maintenance(
    @SerializedName("available")
    val available: Boolean = true,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("start_at")
    val startAt: String = "",
    @SerializedName("end_at")
    val endAt: String = ""
)
