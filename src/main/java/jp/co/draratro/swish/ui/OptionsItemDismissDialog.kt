/*
 * Dismisses the given dialog via dismissInternal(false, false); null is ignored.
 */
package jp.co.draratro.swish.ui

import jp.co.draratro.swish.custom.CommonDialog

object OptionsItemDismissDialog : (CommonDialog<*>?) -> Unit {
    override fun invoke(dialog: CommonDialog<*>?) {
        dialog?.dismissInternal(false, false)
    }
}
