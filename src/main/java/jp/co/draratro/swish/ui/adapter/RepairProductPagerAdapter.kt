/*
 * Builds the pages of a ViewPager2 inside the repair product list fragment. Page 0 is a store tab
 * and every later page is a support tab. The selection and load-more callbacks passed to this
 * adapter go straight into each page's constructor.
 */
package jp.co.draratro.swish.ui.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import jp.co.draratro.swish.model.order.OrderPaymentList
import jp.co.draratro.swish.model.repair.RepairProductDisplayModel
import jp.co.draratro.swish.ui.fragment.support.RepairProductListFragment
import jp.co.draratro.swish.ui.fragment.support.StoreTabFragment
import jp.co.draratro.swish.ui.fragment.support.SupportTabFragment

internal class RepairProductPagerAdapter(
    fragment: RepairProductListFragment,
    val titles: Array<String>,
    val onStoreProductSelected: (RepairProductDisplayModel) -> Unit,
    val onStoreLoadMore: () -> Unit,
    val onSupportProductSelected: (RepairProductDisplayModel) -> Unit
) : FragmentStateAdapter(fragment) {
    /** The store orders loaded so far, handed over by the list fragment. */
    var orders: List<OrderPaymentList> = emptyList()
        private set

    /**
     * Replaces only the stored reference; no page is created or rebound here.
     */
    fun setOrder(contents: List<OrderPaymentList>) {
        orders = contents
    }

    /**
     * The page count follows titles, so there is one page per title. For example, 3 titles give
     * one store page and two support pages.
     */
    override fun getItemCount(): Int {
        return titles.size
    }

    override fun createFragment(position: Int): Fragment {
        // Both branches assign fragment before the return, so the lateinit is always set.
        lateinit var fragment: Fragment
        if (position == 0) {
            // The arguments bundle stays empty; callbacks reach the fragment through its
            // constructor (a restored page takes them from this pager).
            val args = Bundle()
            fragment = StoreTabFragment(
                onLoadMore = onStoreLoadMore,
                onStoreProductSelected
            ).apply {
                arguments = args
            }
        } else {
            val args = Bundle()
            fragment = SupportTabFragment(
                onSupportProductSelected
            ).apply {
                arguments = args
            }
        }
        return fragment
    }
}
