/*
 * Declares the calls a store check-in screen takes: toggle progress, show a nullable status with a
 * store name, or report an error.
 */
package jp.co.draratro.swish.ui.contract

import jp.co.draratro.swish.model.CheckInStatus

interface SonyStoreCheckInContract {

    interface View {

        fun progressUpdate(run: Boolean)

        fun showStatus(signalStatus: CheckInStatus?, storeName: String)

        fun showError(code: Int, message: String)
    }
}
