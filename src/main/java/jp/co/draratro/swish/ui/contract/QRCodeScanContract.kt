/*
 * QR scan callbacks: a mutable scan history list, a refresh for one position in it, and errors.
 */
package jp.co.draratro.swish.ui.contract

import jp.co.draratro.swish.model.ScannedProduct

interface QRCodeScanContract {
    interface View {
        fun showHistory(history: MutableList<ScannedProduct>)
        fun refreshHistory(position: Int)
        fun showError(errorCode: Int, callbackUrl: String?)
    }
}
