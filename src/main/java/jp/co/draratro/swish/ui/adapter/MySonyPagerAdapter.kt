/*
 * Builds the pages of a ViewPager2 inside MySonyIDFragment. Position 0 is an info page, 1 is an
 * order list and every later position is a settings page.
 */
package jp.co.draratro.swish.ui.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import jp.co.draratro.swish.ui.fragment.mysony.MySonyIDFragment
import jp.co.draratro.swish.ui.fragment.mysony.MySonyInfoFragment
import jp.co.draratro.swish.ui.fragment.mysony.MySonyOrderListFragment
import jp.co.draratro.swish.ui.fragment.mysony.MySonySettingFragment

class MySonyPagerAdapter(fm: MySonyIDFragment, val titles: Array<String>) :
    FragmentStateAdapter(fm) {

    /**
     * The page count follows titles, while createFragment only has three cases. With four titles,
     * positions 2 and 3 would both get a settings page.
     */
    override fun getItemCount() = titles.size
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            // Each page is given an empty Bundle as its arguments.
            0 -> MySonyInfoFragment().apply {
                arguments = Bundle()
            }
            1 -> MySonyOrderListFragment().apply {
                arguments = Bundle()
            }
            else -> MySonySettingFragment().apply {
                arguments = Bundle()
            }
        }
    }
}
