/*
 * Main screen callbacks: loading state, errors, and sign-status handling with an optional Boolean
 * callback and a finish flag.
 */
package jp.co.draratro.swish.ui.contract

interface MainContract {
    interface View {
        fun progressUpdate(isLoading: Boolean)
        fun handleSignStatus(callback: ((Boolean) -> Unit)?, finish: Boolean)
        fun showError(errorCode: Int, callbackUrl: String)
    }
}
