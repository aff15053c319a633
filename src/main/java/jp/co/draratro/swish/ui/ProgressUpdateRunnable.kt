/*
 * Shows or hides a progress bar as a Runnable, for one of two owners chosen by classId. With 0,
 * target is PurchasedInformationRegisterActivity; with any other value, it is
 * CategoryProductListFragment. The activity path sets visibility directly. The fragment path uses
 * ContentLoadingProgressBar show and hide, and when hiding also calls finishRefresh and
 * finishLoadMore(true) on the refresh layout.
 */
package jp.co.draratro.swish.ui

import android.view.View
import androidx.core.widget.ContentLoadingProgressBar
import jp.co.draratro.swish.R
import jp.co.draratro.swish.custom.smartrefreshlayout.SmartRefreshLayout
import jp.co.draratro.swish.ui.fragment.category.CategoryProductListFragment

class ProgressUpdateRunnable(val classId: Int, val target: Any, val show: Boolean) : Runnable {

    override fun run() {
        when (classId) {
            0 -> {
                val purchasedInformationRegisterActivity = target as PurchasedInformationRegisterActivity
                if (show) {
                    val progressBar: ContentLoadingProgressBar? = purchasedInformationRegisterActivity.findViewById(R.id.widget_progress_bar)
                    if (progressBar != null) {
                        progressBar.visibility = View.VISIBLE
                        return
                    }
                    return
                } else if (!show) {
                    val progressBar: ContentLoadingProgressBar? = purchasedInformationRegisterActivity.findViewById(R.id.widget_progress_bar)
                    if (progressBar != null) {
                        // INVISIBLE, unlike GONE, keeps the bar's layout space, so the surrounding
                        // views do not shift.
                        progressBar.visibility = View.INVISIBLE
                    }
                }
                return
            }
            else -> {
                val categoryProductListFragment = target as CategoryProductListFragment
                if (show) {
                    // view!! throws if the fragment has no view, so this must run only while the
                    // fragment's view exists.
                    val progressBar: ContentLoadingProgressBar? = categoryProductListFragment.view!!.findViewById(R.id.widget_progress_bar)
                    if (progressBar != null) {
                        progressBar.show()
                        return
                    }
                    return
                } else if (!show) {
                    val progressBar: ContentLoadingProgressBar? = categoryProductListFragment.view!!.findViewById(R.id.widget_progress_bar)
                    if (progressBar != null) {
                        progressBar.hide()
                    }
                    // Hiding also closes the refresh and load-more states begun by onRefresh and
                    // onLoadMore, so a finished fetch ends whichever gesture started it.
                    val smartRefreshLayout: SmartRefreshLayout? = categoryProductListFragment.view!!.findViewById(R.id.widget_refresh_view)
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.finishRefresh()
                        smartRefreshLayout.finishLoadMore(true)
                        return
                    }
                }
                return
            }
        }
    }
}
