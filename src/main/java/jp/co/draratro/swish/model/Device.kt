package jp.co.draratro.swish.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Device registration body. The names follow GetDeviceResponse, which reports the same values
 * back.
 */
@Keep
data class Device(
    @SerializedName("device_model")
    val deviceModel: String?,
    @SerializedName("os_version")
    val deviceVersion: String?,
    @SerializedName("os")
    val deviceOS: String?,
    @SerializedName("xsandroid_id")
    val xsandroid_id: String?
)
