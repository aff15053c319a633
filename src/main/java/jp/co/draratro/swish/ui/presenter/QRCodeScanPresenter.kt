package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.network.ConfigApiService
import jp.co.draratro.swish.rx.RxService
import jp.co.draratro.swish.ui.contract.QRCodeScanContract

/**
 * call api to get information from server according to what user scans
 */
class QRCodeScanPresenter(val api: ApiService, val configAPI: ConfigApiService, val rx: RxService) : BasePresenter<QRCodeScanContract.View>() {

}
