/*
 * Creates one ProductSeriesListFragment per tab. Each fragment's arguments carry the tab's
 * pass_data as the sub-category id and the shared accessories URL, and every fragment is handed
 * the same callback.
 */
package jp.co.draratro.swish.ui.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import jp.co.draratro.swish.model.content.Tab
import jp.co.draratro.swish.ui.fragment.category.CategorySeriesFragment
import jp.co.draratro.swish.ui.fragment.category.ProductSeriesListFragment

class SeriesPagerAdapter(
    fm: Fragment,
    private val tabList: List<Tab>,
    private val accessoriesUrl: String?,
    private val callback: CategorySeriesFragment.Callback
) : FragmentStateAdapter(fm) {

    override fun getItemCount(): Int {
        return tabList.size
    }

    override fun createFragment(position: Int): Fragment {
        val tab = tabList[position]
        val bundle = Bundle()
        bundle.putString("EXTRA_SERIES_SUB_CATEGORY_ID", tab.pass_data)
        bundle.putString("EXTRA_ACCESSORIES_URL", accessoriesUrl)
        return ProductSeriesListFragment().apply {
            arguments = bundle
            // The callback is assigned directly on the new instance rather than carried in the
            // arguments bundle.
            this.callback = this@SeriesPagerAdapter.callback
        }
    }
}
