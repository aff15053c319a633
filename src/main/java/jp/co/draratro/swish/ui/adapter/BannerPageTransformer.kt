package jp.co.draratro.swish.ui.adapter

import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * Leaves every page as laid out, so it has no page transform of its own.
 */
class BannerPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {}
}
