package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.rx.RxService

/**
 * Typed on Any, so this presenter can call no contract-specific view methods.
 */
class SeriesListPresenter(val api: ApiService, val rx: RxService) : BasePresenter<Any>() {

}
