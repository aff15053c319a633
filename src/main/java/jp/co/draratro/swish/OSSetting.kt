package jp.co.draratro.swish

import android.content.Context
import android.content.Intent
import android.provider.Settings

/**
 * Opens the system settings screens of this app.
 */
class OSSetting(private val context: Context) {

    /** The app's notification settings, opened as a new task from the application context. */
    fun openNotificationSetting() {
        context.startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
