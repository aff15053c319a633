/*
 * Logs a Throwable's message under HomeFragment's class name, using fixed text when the message is
 * null.
 */
package jp.co.draratro.swish.ui.presenter

import android.util.Log
import jp.co.draratro.swish.ui.fragment.home.HomeFragment

internal object MasterErrorLogger : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        Log.e(HomeFragment::class.java.name, error.message ?: "getMaster#Error")
    }
}
