package jp.co.bradavio.AIBeaconSDK;

import android.util.Log;

/**
 * The SDK's logger, written from its call sites: i(message), and w/e(level, message), where level
 * shifts the stack frame that AIUtils.getMetaInfo names as the origin of the message.
 */
public final class AILogger {
    public static final String TAG = "AIBeaconSDK";

    private AILogger() {
    }

    public static void i(String message) {
        Log.i(TAG, AIUtils.getMetaInfo(-1) + " " + message);
    }

    public static void w(int level, String message) {
        Log.w(TAG, AIUtils.getMetaInfo(level) + " " + message);
    }

    public static void e(int level, String message) {
        Log.e(TAG, AIUtils.getMetaInfo(level) + " " + message);
    }
}
