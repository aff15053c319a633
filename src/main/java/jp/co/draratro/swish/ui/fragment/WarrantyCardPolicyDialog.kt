package jp.co.draratro.swish.ui.fragment

import android.app.Dialog
import android.os.Bundle
import jp.co.draratro.swish.R
import jp.co.draratro.swish.custom.CommonDialog

/**
 * Follows the agreed free-repair policy: tells the user that the warranty card is needed for the
 * product. It closes with its one button.
 */
class WarrantyCardPolicyDialog(
    val productName: String = "",
) : CommonDialog<WarrantyCardPolicyDialog>() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        mTitle = productName
        mMessage = getString(R.string.warranty_card_policy_message)
        mPositiveButton = getString(R.string.ok)
        return super.onCreateDialog(savedInstanceState)
    }

    companion object {
        const val TAG = "WarrantyCardPolicyDialog"
    }
}
