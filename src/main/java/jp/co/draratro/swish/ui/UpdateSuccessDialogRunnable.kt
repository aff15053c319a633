package jp.co.draratro.swish.ui

import jp.co.draratro.swish.R

/**
 * Shows the update result as a single-button dialog with messageResId's text, using
 * UpdateSuccessClose as its callback.
 */
class UpdateSuccessDialogRunnable(val activity: PurchasedInformationRegisterActivity, val messageResId: Int) : Runnable {

    override fun run() {
        // Any exception while showing the dialog is dropped, so run never throws.
        try {
            activity.showSingleButtonCommonDialog(activity.supportFragmentManager, activity, activity.getString(this.messageResId), R.string.purchase_update_success_button, UpdateSuccessClose(activity))
        } catch (unused: Exception) {
        }
    }
}
