package jp.co.draratro.swish.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Device credentials returned by device registration and token refresh, and sent back by the token
 * check. The empty defaults let Token() clear the stored values without tripping the !! reads in
 * NetworkHelper.saveDeviceInfo.
 */
@Keep
data class Token(
    @SerializedName("device_id")
    val deviceId: String? = "",
    @SerializedName("device_token")
    val deviceToken: String? = "",
    @SerializedName("refresh_token")
    val refreshToken: String? = ""
)
