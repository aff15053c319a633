package jp.co.draratro.swish.ui.presenter

/**
 * Holds no logic; view type Any binds no contract.
 */
class ContentsFilterPresenter : BasePresenter<Any>() {



}
