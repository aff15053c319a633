package jp.co.draratro.swish.ui.presenter

/**
 * Process repair data, according to repair contracts
 */
class RepairPresenter : BasePresenter<Any>() {

}
