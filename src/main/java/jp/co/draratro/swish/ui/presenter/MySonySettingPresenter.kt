/*
 * An empty presenter whose view type is Any.
 */
package jp.co.draratro.swish.ui.presenter

class MySonySettingPresenter : BasePresenter<Any>()
