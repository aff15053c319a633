/*
 * Sends a store check-in for a beacon unit and store name and leaves the reply to its check-in
 * callback.
 */
package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.model.CheckInInfor
import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.rx.response
import jp.co.draratro.swish.rx.with
import jp.co.draratro.swish.ui.contract.SonyStoreCheckInContract

class SonyStoreCheckInPresenter(private val api: ApiService, private val rx: RxService) :
    BasePresenter<SonyStoreCheckInContract.View>() {

    /** Checks the user in at the store of the beacon unit met. */
    fun checkIn(unitId: String, storeName: String) {
        view.progressUpdate(true)
        // Both values go to the server packed in one CheckInInfor; progress stays shown until the
        // callback runs.
        launch { response(api.checkIn(CheckInInfor(unitId, storeName)) with rx, SonyStoreCheckInCallback(this)) }
    }
}
