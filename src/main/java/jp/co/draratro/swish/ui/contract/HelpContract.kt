/*
 * Help screen callback that reports only errors; here the callback URL is non-null.
 */
package jp.co.draratro.swish.ui.contract

interface HelpContract {
    interface View {
        fun showError(errorCode: Int, callbackUrl: String)
    }
}
