package jp.co.draratro.swish.event

/**
 * Event names the product detail posts through EventCenter, written from their callers.
 */
object EventId {
    const val SYNC_PRODUCTS = "#sync_products"
    const val DELETE_PRODUCT = "#delete_product"
}
