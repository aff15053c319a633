package jp.co.draratro.swish.ui.fragment.home.detail

import com.google.android.material.appbar.AppBarLayout

class OffsetChangedListener(private val fragment: ProductDetailFragment) : AppBarLayout.OnOffsetChangedListener {

    // Pull-to-refresh is only enabled while the app bar is fully expanded
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Any collapse, even one pixel, gives a non-zero offset and disables refresh.
        fragment.binding.widgetRefreshView.smartRefreshLayout.mEnableRefresh = verticalOffset == 0
    }
}
