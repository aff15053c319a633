/*
 * Posts the close-product-page event to EventCenter, then finishes the activity with RESULT_OK;
 * the dialog argument is not used.
 */
package jp.co.draratro.swish.ui

import android.app.Activity
import jp.co.draratro.swish.custom.CommonDialog
import jp.co.draratro.swish.event.EventCenter

class UpdateSuccessClose(
        private val activity: PurchasedInformationRegisterActivity) : (CommonDialog<*>?) -> Unit {
    override fun invoke(dialog: CommonDialog<*>?) {
        EventCenter.postEvent(null, "#close_purchase_info_product_page")
        activity.apply {
            // The result is set before finish so the calling screen receives RESULT_OK.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
