/*
 * Leaves review mode on click. It clears isReviewMode, shows the next and save buttons, hides the
 * edit button, and scrolls the form back to its top.
 */
package jp.co.draratro.swish.ui

import android.view.View
import android.widget.Button
import androidx.core.widget.NestedScrollView
import jp.co.draratro.swish.R

class PurchaseEditClickListener(val activity: PurchasedInformationRegisterActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.isReviewMode = false
        activity.findViewById<Button>(R.id.btn_purchase_next).visibility = View.VISIBLE
        activity.findViewById<Button>(R.id.btn_save).visibility = View.VISIBLE
        activity.findViewById<Button>(R.id.btn_edit).visibility = View.GONE
        val nestedScrollView = activity.findViewById<NestedScrollView>(R.id.container)
        // Scrolling by the negated offsets lands at (0, 0); from scrollY 450 it scrolls up by 450.
        nestedScrollView.smoothScrollBy(0 - nestedScrollView.scrollX, 0 - nestedScrollView.scrollY)
    }
}
