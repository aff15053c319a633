/*
 * Sign-in callbacks; showPage asks the implementer to open a target ID under the given PageType.
 */
package jp.co.draratro.swish.ui.contract

import jp.co.draratro.swish.model.PageType

interface SignInContract {
    interface View {
        fun progressUpdate(isLoading: Boolean)
        fun showError(errorCode: Int, callbackUrl: String?)
        fun showPage(targetId: String, pageType: PageType)
    }
}
