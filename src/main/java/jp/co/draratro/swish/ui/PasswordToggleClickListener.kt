/*
 * Toggles whether the text field inside the wrapped TextInputLayout masks its characters, keeping
 * the cursor where it was and refreshing the end icon so its drawn state follows the change.
 */
package jp.co.draratro.swish.ui

import android.text.method.PasswordTransformationMethod
import android.view.View
import com.google.android.material.textfield.TextInputLayout

class PasswordToggleClickListener(private val delegate: TextInputLayout) : View.OnClickListener {
    override fun onClick(v: View?) {
        delegate.editText?.also { editText ->
            // Save the current selection and restore it later.
            val selection: Int = editText.selectionEnd
            when {
                editText != null
                        && editText.transformationMethod is PasswordTransformationMethod ->
                    // show password
                    editText.transformationMethod = null
                else ->
                    // hide password
                    editText.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // selectionEnd is -1 when the field has no selection, so only a real position is put
            // back.
            if (selection >= 0) {
                editText.setSelection(selection)
            }
            // Redraws the end icon to match the new shown or hidden state.
            delegate.refreshEndIconDrawableState()
        }
    }
}
