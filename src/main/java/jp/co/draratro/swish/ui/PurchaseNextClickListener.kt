/*
 * In review mode, a click only hides the review label, leaves review mode and scrolls to the top.
 * Otherwise it calls callUpdateApi with 1, whereas the save button passes 2.
 */
package jp.co.draratro.swish.ui

import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import jp.co.draratro.swish.R

class PurchaseNextClickListener(val activity: PurchasedInformationRegisterActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        if (activity.isReviewMode) {
            activity.findViewById<TextView>(R.id.tv_review).visibility = View.GONE
            activity.isReviewMode = false
            val nestedScrollView = activity.findViewById<NestedScrollView>(R.id.container)
            nestedScrollView.smoothScrollBy(0 - nestedScrollView.scrollX, 0 - nestedScrollView.scrollY)
            return
        }
        activity.callUpdateApi(1)
    }
}
