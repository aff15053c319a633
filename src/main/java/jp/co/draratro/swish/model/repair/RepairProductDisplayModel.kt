package jp.co.draratro.swish.model.repair

import jp.co.draratro.swish.model.config.RepairDesc
import jp.co.draratro.swish.model.products.Product

/**
 * Both sources are optional and either may be null.
 */
class RepairProductDisplayModel constructor(
    val data: RepairProduct? = null,
    val supportData: Product? = null,
    /** A description row (text and button) instead of a product. */
    val desc: RepairDesc? = null
)
