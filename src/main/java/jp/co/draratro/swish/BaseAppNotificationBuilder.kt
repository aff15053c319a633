package jp.co.draratro.swish

import android.app.Notification
import android.app.NotificationChannel
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.TextUtils

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.notifications.NotificationMessage

/**
 * Reads baseApp.presenter when a notification is built, so Koin must already be started by then.
 */
open class BaseAppNotificationBuilder(val baseApp: BaseApp) : NotificationManager.NotificationBuilder {
    override fun setupNotificationBuilder(
        context: Context,
        message: NotificationMessage
    ): NotificationCompat.Builder {

        // Create the Base notification builder.  The Notification Manager provides a helper for this that sets some default values.
        // We will just customize it some more here.
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager

        // Shown to the user as the channel's name in system settings.
        val CHANNEL_NAME =
            context.getString(R.string.mc_notification_channel_name)

        // Starting with Oreo, we need to ensure we have push channels to support these push-notifications.
        // Here we are setting up the highest level of priority (view Android docs to understand priorities).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Created only when missing. After a channel exists, Android ignores later changes to
            // its importance, lights and vibration, so edits below reach only new installs.
            if (notificationManager.getNotificationChannel(
                    "com.salesforce.marketingcloud.DEFAULT_CHANNEL") == null
            ) {
                val channel: NotificationChannel
                val importance =
                    android.app.NotificationManager.IMPORTANCE_HIGH
                channel = NotificationChannel(
                    "com.salesforce.marketingcloud.DEFAULT_CHANNEL",
                    CHANNEL_NAME,
                    importance
                )
                channel.enableLights(true)
                channel.enableVibration(true)
                channel.setShowBadge(false)
                channel.lightColor = Color.GREEN
                channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                notificationManager.createNotificationChannel(channel)
            }
        }
        val btn = R.drawable.button
        val color = R.color.colorPrimary
        // Uses the same channel id as the one created above. The vibrate pattern below is 0 ms
        // wait, 200 ms on, 100 ms off, 200 ms on. Like the lights, these builder settings apply
        // only before Android 8; from then on, the channel's settings govern.
        val notificationBuilderBase =
            NotificationManager.getDefaultNotificationBuilder(
                context,
                message,
                "com.salesforce.marketingcloud.DEFAULT_CHANNEL",
                btn
            )

        // customization options. In this example, we are changing the default icon from the app
        // launcher icon to the baseApp small icon.
        notificationBuilderBase
            .setColor(ContextCompat.getColor(context, color))
            .setAutoCancel(true)
            .setContentTitle(context.getString(R.string.mc_notification_content))
            .setContentText(if (TextUtils.isEmpty(message.mediaAltText)
                ) message.alert else message.mediaAltText
            )
            .setVibrate(longArrayOf(0, 200, 100, 200))
            .setLights(Color.GREEN, 100, 100)

        val payload = message.payload
        // A missing payload or key becomes "" rather than null before being handed to the
        // presenter.
        val alert = payload?.get("alert") ?: ""
        val url = payload?.get("_od") ?: ""
        notificationBuilderBase.setContentIntent(
            NotificationManager.redirectIntentForAnalytics(
                context,
                baseApp.presenter.getPendingIntent(
                    baseApp.applicationContext, "", alert, url, null, null
                ),
                message, true
            )
        )
        return notificationBuilderBase
    }
}
