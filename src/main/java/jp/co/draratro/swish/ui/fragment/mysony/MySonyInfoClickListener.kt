/*
 * Turns clicks on the My Sony info screen's views into actions, chosen by view id. A click on the
 * my-page link opens it in a custom tab. Clicks on the point or coupon header expand or collapse
 * that section. A click on the scan button starts the QR scanner. It reads the fragment's public
 * presenter and binding at click time, and ignores clicks on views with any other id.
 */
package jp.co.draratro.swish.ui.fragment.mysony

import android.content.Intent
import android.view.View
import jp.co.draratro.swish.R
import jp.co.draratro.swish.model.PageType
import jp.co.draratro.swish.ui.QRCodeScanActivity
import jp.co.draratro.swish.util.CustomTabUtil

class MySonyInfoClickListener(private val fragment: MySonyInfoFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        when (view.id) {
            R.id.my_sony_info_my_page -> {
                val link = fragment.presenter.getLinkMyPage()
                // An empty url launches nothing, so the click does nothing.
                if (link.url.isNotEmpty()) {
                    CustomTabUtil.launchCustomTab(
                        link.url, fragment.requireContext()
                    ) {
                        // Tags the launch with the my-page type under "EXTRA_WEB_PAGE".
                        putExtra("EXTRA_WEB_PAGE", PageType.MY_PAGE)
                    }
                }
            }

            R.id.my_sony_info_point -> {
                val expLayout = fragment.binding.fragmentMySonyInfoContent.mySonyInfoPointExpLayout
                val pointLayout = fragment.binding.fragmentMySonyInfoContent.mySonyInfoPoint
                // The layout's expanded state decides the toggle, and the header's selection is
                // set to the new state so both stay in step. For example, collapsed becomes
                // expanded(true) with select(true).
                if (fragment.binding.fragmentMySonyInfoContent.mySonyInfoPointExpLayout.isExpanded()) {
                    expLayout.run {
                        setExpanded(false)
                    }
                    pointLayout.setSelect(false)
                } else {
                    expLayout.run {
                        setExpanded(true)
                    }
                    pointLayout.setSelect(true)
                }
            }

            R.id.my_sony_info_coupon -> {
                val expLayout = fragment.binding.fragmentMySonyInfoContent.mySonyInfoCouponExpLayout
                val couponLayout = fragment.binding.fragmentMySonyInfoContent.mySonyInfoCoupon
                // Coupons toggle on their own, apart from points, so both sections can be open at
                // once.
                if (fragment.binding.fragmentMySonyInfoContent.mySonyInfoCouponExpLayout.isExpanded()) {
                    expLayout.run {
                        setExpanded(false)
                    }
                    couponLayout.setSelect(false)
                } else {
                    expLayout.run {
                        setExpanded(true)
                    }
                    couponLayout.setSelect(true)
                }
            }

            R.id.qrScan -> {
                // Starts a new scan activity with no extras.
                fragment.startActivity(
                    Intent(
                        fragment.requireContext(),
                        QRCodeScanActivity::class.java
                    )
                )
            }
        }
    }
}
