/*
 * Declares the calls a check-in history screen takes: toggle progress, show history entries, or
 * report an error.
 */
package jp.co.draratro.swish.ui.contract

import jp.co.draratro.swish.model.CheckInInfor

interface CheckInHistoryContract {

    interface View {

        fun progressUpdate(run: Boolean)

        fun showHistory(body: List<CheckInInfor>)

        fun showError(code: Int, message: String?)
    }
}
