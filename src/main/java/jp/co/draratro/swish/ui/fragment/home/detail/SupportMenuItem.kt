/*
 * Lists the support menu entries, each pairing a drawable icon with a string label resource for
 * display.
 */
package jp.co.draratro.swish.ui.fragment.home.detail

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import jp.co.draratro.swish.R

/**
 * Reordering entries changes their ordinal values and the order returned by entries or values().
 */
enum class SupportMenuItem(@DrawableRes val iconRes: Int, @StringRes val labelRes: Int) {
    HELP_GUIDE(R.drawable.ic_help_guide, R.string.t_my_sony_product_support_menu_option_help_guide),
    INQUIRY(R.drawable.ic_inquiry, R.string.t_my_sony_product_support_menu_option_inquiry),
    /**
     * Its label is the firmware update string.
     */
    UPDATE_MODULE(R.drawable.ic_update_module, R.string.t_my_sony_product_contact_supports_menu_option_firmware_update),
    CHAT_OPTION(R.drawable.ic_chat_option, R.string.chat_screen_topic_01_title),
    LINE_OPTION(R.drawable.ic_line_option, R.string.line_screen_topic_01_title),
    REPAIR_OPTION(R.drawable.ic_repair_option, R.string.t_my_sony_product_contact_supports_menu_option_repair),
}
