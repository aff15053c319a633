/*
 * Settings screen callbacks for errors and a parameterless sign-out signal.
 */
package jp.co.draratro.swish.ui.contract

interface SettingContract {
    interface View {
        fun showError(errorCode: Int, callbackUrl: String?)
        fun signout()
    }
}
