/*
 * Purchase-information callbacks; transferToRegister hands over a serial number for the register
 * step.
 */
package jp.co.draratro.swish.ui.contract

interface PurchaseInformationContract {
    interface View {
        fun progressUpdate(isLoading: Boolean)
        fun showError(errorCode: Int, callbackUrl: String?)
        fun transferToRegister(serialNumber: String)
    }
}
