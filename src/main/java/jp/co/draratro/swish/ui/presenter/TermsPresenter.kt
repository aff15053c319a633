package jp.co.draratro.swish.ui.presenter

/**
 * The view type is Any, so no contract interface constrains it.
 */
class TermsPresenter : BasePresenter<Any>()
