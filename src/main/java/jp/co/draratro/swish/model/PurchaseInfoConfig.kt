package jp.co.draratro.swish.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Remote config purchase_info: the pages and image of the purchase information screen.
 * serial_number_url is the page its serial-number help link opens.
 */
@Keep
data class PurchaseInfoConfig(
    @SerializedName("help_url")
    val help_url: String = "",
    @SerializedName("terms_of_use_url")
    val terms_of_use_url: String = "",
    @SerializedName("caution_img_url")
    val caution_img_url: String = "",
    @SerializedName("serial_number_url")
    val serial_number_url: String = ""
)
