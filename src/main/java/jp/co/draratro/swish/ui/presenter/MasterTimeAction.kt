/*
 * Stores the current time in milliseconds under KEY_SAVED_MASTER_TIME once the master rows have
 * been saved.
 */
package jp.co.draratro.swish.ui.presenter

import io.reactivex.functions.Action
import jp.co.draratro.swish.BaseApp

class MasterTimeAction : Action {
    @Throws(Exception::class)
    override fun run() {
        BaseApp.instance.presenter.sharedPref.setValue(System.currentTimeMillis(), "KEY_SAVED_MASTER_TIME")
    }
}
