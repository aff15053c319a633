package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.ui.contract.RepairQuestionContract

/**
 * Process repair data, according to repair question contracts
 */
class RepairQuestionPresenter : BasePresenter<RepairQuestionContract.View>() {

}
