/*
 * Holds one display row's options; webLink defaults true, others empty.
 */
package jp.co.draratro.swish.model.repair

import jp.co.draratro.swish.model.config.Link2

class RepairDisplayModel constructor(
    val desc: Boolean = false,
    val text: String? = null,
    val link: Link2? = null,
    val webLink: Boolean = true,
)
