package jp.co.draratro.swish.network

import android.util.Log

/**
 * Debug log of the network layer.
 */
object LogUtil {
    private const val TAG = "Network"

    fun d(message: String) {
        Log.d(TAG, message)
    }
}
