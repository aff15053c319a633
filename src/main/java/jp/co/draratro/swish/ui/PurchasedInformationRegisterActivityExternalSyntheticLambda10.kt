package jp.co.draratro.swish.ui

/**
 * Shows the update result as a single-button dialog with messageResId's text, using
 * UpdateSuccessCallback as its callback.
 */
class PurchasedInformationRegisterActivityExternalSyntheticLambda10(val activity: PurchasedInformationRegisterActivity, val messageResId: Int) : Runnable {

    override fun run() {
        // Any exception while showing the dialog is dropped, so run never throws.
        try {
            val purchasedInformationRegisterActivity = this.activity
            purchasedInformationRegisterActivity.showSingleButtonCommonDialog(2131886160, purchasedInformationRegisterActivity, purchasedInformationRegisterActivity.supportFragmentManager, purchasedInformationRegisterActivity.getString(this.messageResId), PurchasedInformationRegisterActivity.UpdateSuccessCallback(purchasedInformationRegisterActivity))
        } catch (unused: Exception) {
        }
    }
}
