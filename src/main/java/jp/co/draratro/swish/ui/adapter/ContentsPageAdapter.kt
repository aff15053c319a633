/*
 * Supplies one ContentsListFragment page per tab to a ViewPager2 hosted by ContentsFragment. Each
 * page receives its tab's id as an argument, and getFragmentAt finds a page that already exists
 * through the host's child fragment manager.
 */
package jp.co.draratro.swish.ui.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.ArrayList
import jp.co.draratro.swish.model.content.Tab
import jp.co.draratro.swish.ui.fragment.content.ContentsFragment
import jp.co.draratro.swish.ui.fragment.content.ContentsListFragment

class ContentsPageAdapter(
    private val contentsFragment: ContentsFragment,
    val tabList: ArrayList<Tab>
) : FragmentStateAdapter(contentsFragment) {

    override fun getItemCount(): Int {
        // The page count comes straight from tabList.
        return tabList.size
    }

    /** The page fragment the pager created for position (FragmentStateAdapter tags it "f" + item id). */
    fun getFragmentAt(position: Int): ContentsListFragment =
        contentsFragment.childFragmentManager.findFragmentByTag("f" + getItemId(position)) as ContentsListFragment

    override fun createFragment(position: Int): Fragment {
        val contentTab = tabList[position]
        val info = Bundle()
        // Each call builds a fresh Bundle, so pages never share an arguments object.
        info.putString("EXTRA_CONTENT_CATEGORY", contentTab.id)

        return ContentsListFragment().apply {
            arguments = info
        }
    }
}
