package jp.co.draratro.swish.ui

import android.util.Log

/** Writes this text to the debug log under the screens' tag. */
fun String.logDebug() {
    Log.d("SwishUi", this)
}
