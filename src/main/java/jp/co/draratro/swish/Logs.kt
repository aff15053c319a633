package jp.co.draratro.swish

import android.util.Log

/** Writes this text to the debug log under the app's tag. */
fun String.clog() {
    Log.d("Swish", this)
}
