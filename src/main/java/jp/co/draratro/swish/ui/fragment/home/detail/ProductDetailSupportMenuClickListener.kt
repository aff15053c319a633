/*
 * Forwards a support-menu click to the fragment's item listener, always passing position 0, the
 * stored menu view and the item.
 */
package jp.co.draratro.swish.ui.fragment.home.detail

import android.view.View

/**
 * プロダクト詳細サポートメニューのクリックリスナ
 */
class ProductDetailSupportMenuClickListener(
    private val fragment: ProductDetailFragment,
    private val menuView: View,
    private val menuItem: SupportMenuItem
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.onSupportMenuItemClickListener.onItemClick(0, menuView, menuItem)
    }
}
