package jp.co.draratro.swish.custom

/**
 * Implemented by an adapter shown with [StickyHeaderLayoutManager]: the rows it marks stay pinned
 * at the top while the rows after them scroll under it.
 */
interface StickyHeaders {
    fun isStickyHeader(position: Int): Boolean
}
