/*
 * Requests the user's check-in history for a CheckInHistoryContract view and leaves the reply to
 * CheckInHistoryGetHistoryCallback.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.rx.response
import jp.co.draratro.swish.rx.with
import jp.co.draratro.swish.ui.contract.CheckInHistoryContract

class CheckInHistoryPresenter(private val api: ApiService, private val rx: RxService) :
    BasePresenter<CheckInHistoryContract.View>() {

    fun getCheckInHistories() {
        view.progressUpdate(true)
        // Progress is already shown; the callback gets this presenter so it can reach the same
        // view.
        launch { response(api.getCheckInHistories() with rx, CheckInHistoryGetHistoryCallback(this)) }
    }
}
