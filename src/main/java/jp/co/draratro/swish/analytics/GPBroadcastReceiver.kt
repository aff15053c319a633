/*
 * Declares a broadcast receiver whose onReceive body is empty, so incoming broadcasts have no
 * effect.
 */
package jp.co.draratro.swish.analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class GPBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Intentionally does nothing
    }
}
