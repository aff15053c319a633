package jp.co.draratro.swish.model.repair

import jp.co.draratro.swish.model.config.RepairDesc
import jp.co.draratro.swish.model.products.Product

/**
 * Both sources are optional and either may be null.
 */
class RepairProductDisplayModel constructor(
    val data: RepairProduct? = null,
    val supportData: Product? = null
) {
    /**
     * This is not a constructor parameter and is never assigned, so it is null on every instance.
     */
    val desc: RepairDesc? = null
}
