package jp.co.draratro.swish.ui.presenter

import jp.co.draratro.swish.BaseApp

/**
 * The view type is Any, so no contract interface constrains it.
 */
class TermsPresenter : BasePresenter<Any>() {

  /** Stores the terms version the user agreed to. */
  fun onLoginAgreeClick(version: Int) {
    BaseApp.instance.presenter.sharedPref.setValue(version, "KEY_OPTIN_VERSION")
  }
}
