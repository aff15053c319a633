package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.network.ApiService
import jp.co.draratro.swish.rx.RxService

/**
 * Holds only the API and rx services. Its view type is Any.
 */
class CategoryPresenter constructor(val api: ApiService, val rx: RxService) :
    BasePresenter<Any>()
