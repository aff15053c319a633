/*
 * Passes the check-in history result to the presenter's view. A non-null CheckInResponse hides
 * progress and shows check_in_histories; an error hides progress and shows the code and message.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.model.store.CheckInResponse
import jp.co.draratro.swish.network.ApiCallback

class CheckInHistoryGetHistoryCallback(private val present: CheckInHistoryPresenter) :
    ApiCallback<Any?> {
    override fun success(result: Any?) {
        (result as CheckInResponse?)?.let {
            present.view.progressUpdate(false)
            present.view.showHistory(it.check_in_histories)
        }
    }

    override fun error(code: Int, msg: String) {
        present.view.progressUpdate(false)
        present.view.showError(code, msg)
    }
}
