package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.ui.contract.SonyStoreCheckInContract

/**
 * The presenter whose view SonyStoreCheckInCallback reports to.
 */
class SonyStoreCheckInPresenter(private val api: ApiService, private val rx: RxService) :
    BasePresenter<SonyStoreCheckInContract.View>() {

}
