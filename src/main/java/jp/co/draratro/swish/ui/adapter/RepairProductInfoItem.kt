/*
 * Holds the text for one row of the repair product info list; the title may be null.
 */
package jp.co.draratro.swish.ui.adapter

class RepairProductInfoItem(
    val title: String?,
    val content: String
)
