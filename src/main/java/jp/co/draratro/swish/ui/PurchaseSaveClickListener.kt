/*
 * Either steps a purchase record from editing to review and then to saving, or flips password
 * visibility. For the activity, a valid click enters review mode, and a second click while still
 * in review sends callUpdateApi(2). PurchaseEditClickListener and PurchaseNextClickListener clear
 * isReviewMode again. For the TextInputLayout, each click switches the edit text between masked
 * and plain.
 */
package jp.co.draratro.swish.ui

import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.google.android.material.textfield.TextInputLayout
import jp.co.draratro.swish.R

/**
 * Click handler for two targets: classId 0 casts target to PurchasedInformationRegisterActivity,
 * and any other value casts it to the TextInputLayout whose password toggle was tapped. A mismatched pair throws
 * ClassCastException.
 */
class PurchaseSaveClickListener(val target: Any, val classId: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                val purchasedInformationRegisterActivity = target as PurchasedInformationRegisterActivity
                // Saving happens only from review mode, which the else branch below enters on an
                // earlier click.
                if (purchasedInformationRegisterActivity.isReviewMode) {
                    purchasedInformationRegisterActivity.callUpdateApi(2)
                    return
                } else {
                    // Review needs a purchase date and both images (warranty and receipt)
                    if (TextUtils.isEmpty(purchasedInformationRegisterActivity.findViewById<EditText>(R.id.edit_text_purchase_date).text) || purchasedInformationRegisterActivity.findViewById<FrameLayout>(R.id.warranty_image_container).visibility == View.GONE || purchasedInformationRegisterActivity.findViewById<FrameLayout>(R.id.purchase_receipt_image_container).visibility == View.GONE) {
                        // An image counts as present only once the camera or gallery callback has
                        // made its container VISIBLE. A container still GONE fails the check.
                        purchasedInformationRegisterActivity.showErrorDialog(purchasedInformationRegisterActivity.supportFragmentManager, purchasedInformationRegisterActivity, -1, purchasedInformationRegisterActivity.getString(R.string.purchase_info_required_error))
                        return
                    }
                    purchasedInformationRegisterActivity.findViewById<TextView>(R.id.tv_review).visibility = View.VISIBLE
                    // The flag is set only after the checks pass, so a failed check never enters
                    // review mode and the next click validates again.
                    purchasedInformationRegisterActivity.isReviewMode = true
                    val nestedScrollView = purchasedInformationRegisterActivity.findViewById<NestedScrollView>(R.id.container)
                    // This is the same scroll back to (0, 0) that the edit and next listeners use.
                    nestedScrollView.smoothScrollBy(0 - nestedScrollView.scrollX, 0 - nestedScrollView.scrollY)
                    return
                }
            }
            else -> {
                val textInputLayout = target as TextInputLayout
                val editText = textInputLayout.editText
                if (editText != null) {
                    // The cursor end is captured before the transformation changes and is restored
                    // afterwards. A negative value, meaning no selection, is not restored.
                    val selectionEnd = editText.selectionEnd
                    val currentEditText = textInputLayout.editText
                    // Masked text becomes plain by clearing the method. Any other state, including
                    // no method at all, becomes masked.
                    if (currentEditText != null && (currentEditText.transformationMethod is PasswordTransformationMethod)) {
                        editText.transformationMethod = null
                    } else {
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd)
                    }
                    // Refreshes the end icon's drawable state after the switch between masked and
                    // plain.
                    textInputLayout.refreshEndIconDrawableState()
                    return
                }
                return
            }
        }
    }
}
