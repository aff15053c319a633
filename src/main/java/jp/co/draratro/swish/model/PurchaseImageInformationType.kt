package jp.co.draratro.swish.model

/**
 * State of a purchase information photo: none yet, stored on the server, or confirmed there.
 */
enum class PurchaseImageInformationType {
    NONE,
    REGISTERED,
    VERIFIED
}
