package jp.co.draratro.swish.model.config

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Remote config optin: the terms page and its version. The terms screen shows again whenever the
 * accepted version (KEY_OPTIN_VERSION) differs from version.
 */
@Keep
@Parcelize
data class Optin(
    @SerializedName("url")
    val url: String = "",
    @SerializedName("version")
    val version: Int = 0
) : Parcelable
