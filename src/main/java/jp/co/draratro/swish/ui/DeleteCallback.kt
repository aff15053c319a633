package jp.co.draratro.swish.ui

/**
 * Delete of a scan-history row. The adapter reports the tapped row through notifyDelete; the
 * screen drops a deleted row through onItemDelete.
 */
interface DeleteCallback {
    fun notifyDelete(position: Int, createdAt: String?)

    fun onItemDelete(position: Int)
}
