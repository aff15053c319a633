/*
 * Web view callbacks for loading progress, errors carrying a nullable callback URL, and
 * authentication success.
 */
package jp.co.draratro.swish.ui.contract

interface CommonWebViewContract {
    interface View {
        fun progressUpdate(isLoading: Boolean)
        fun showError(errorCode: Int, callbackUrl: String?)
        fun authSuccess()
    }
}
