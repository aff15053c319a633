package jp.co.draratro.swish.model

/**
 * Enumerations the screens pass around, written from their callers.
 */
object Enumerate {
    /** The tab whose topics a product detail reloads. */
    enum class ContentTab {
        PRODUCT
    }
}
