/*
 * Product registration callbacks; registered reports the master ID and serial number together.
 */
package jp.co.draratro.swish.ui.contract

interface ProductRegisterContract {
    interface View {
        fun progressUpdate(isLoading: Boolean)
        fun showError(errorCode: Int, callbackUrl: String?)
        fun registered(masterId: String, serialNumber: String)
    }
}
