/*
 * Provides one CouponListFragment per title. Position 0 shows checkInCoupons with history off, and
 * every later position shows receivedCoupons with history on. The lists are read only when a
 * fragment is created, so they must be assigned before the pager builds that page. Reassigning
 * them later does not reach fragments that already exist.
 */
package jp.co.draratro.swish.ui.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import jp.co.draratro.swish.model.CheckInCoupon
import jp.co.draratro.swish.ui.StoreCouponsListActivity
import jp.co.draratro.swish.ui.fragment.mysony.CouponListFragment

class StoreCouponPagerAdapter(activity: FragmentActivity, val titles: Array<String>, private val listener: StoreCouponsListActivity.Listener) : FragmentStateAdapter(activity.supportFragmentManager, activity.lifecycle) {
    /**
     * Both lists start empty, so a page created before they are assigned receives an empty list.
     */
    var receivedCoupons: List<CheckInCoupon> = listOf()
    var checkInCoupons: List<CheckInCoupon> = listOf()

    override fun getItemCount(): Int {
        return titles.size
    }

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            val bundle = Bundle()
            bundle.putBoolean("EXTRA_IS_HISTORY", false)
            CouponListFragment().apply {
                arguments = bundle
                // The coupons and the listener go through setData rather than the bundle.
                setData(checkInCoupons, this@StoreCouponPagerAdapter.listener)
            }
        } else {
            val bundle = Bundle()
            bundle.putBoolean("EXTRA_IS_HISTORY", true)
            CouponListFragment().apply {
                arguments = bundle
                setData(receivedCoupons, this@StoreCouponPagerAdapter.listener)
            }
        }
    }

}
