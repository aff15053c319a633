/*
 * With classId 0, a click on the activity opens CommonWebViewActivity at the purchase help URL
 * with #serial appended, clearing the task. Any other classId treats target as a
 * BottomSheetBehavior and toggles it between expanded and collapsed.
 */
package jp.co.draratro.swish.ui

import android.content.Intent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.helper.ConfigHelper

class SerialHelpClickListener(val target: Any, val classId: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                val purchasedInformationRegisterActivity = target as PurchasedInformationRegisterActivity
                val intent = Intent(purchasedInformationRegisterActivity, CommonWebViewActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                // The base URL comes from ConfigHelper using the app preferences, and #serial
                // targets one anchor on that page.
                purchasedInformationRegisterActivity.startActivity(intent.putExtra("EXTRA_URL", ConfigHelper.getPurchaseHelpUrl(BaseApp.getInstance().preference) + "#serial"))
                return
            }
            else -> {
                val bottomSheetBehavior = target as BottomSheetBehavior<*>
                val state = bottomSheetBehavior.state
                // Only the two settled states toggle. While dragging, settling or hidden, the
                // click is ignored.
                if (state != BottomSheetBehavior.STATE_EXPANDED) {
                    if (state != BottomSheetBehavior.STATE_COLLAPSED) {
                        return
                    }
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    return
                }
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                return
            }
        }
    }
}
