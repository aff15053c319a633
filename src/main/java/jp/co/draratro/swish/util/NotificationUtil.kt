/*
 * Posts one notification with a big-picture image. It gets the notification manager and registers
 * a high-importance channel under the given id the first time that id is seen. It then builds the
 * notification on that channel and posts it, so the channel exists before notify runs.
 */
package jp.co.draratro.swish.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color

import androidx.core.app.NotificationCompat

import jp.co.draratro.swish.R

object NotificationUtil {
    /**
     * 通知を表示する
     */
    @JvmStatic
    fun showNotification(context: Context, notificationChannelId: String?, notificationId: Int, priority: Int, notificationChannelName: String?, pendingIntent: PendingIntent?, title: String, largeIcon: Bitmap?, image: Bitmap?) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The large icon is cleared for the expanded style, so the thumbnail shows only while the
        // notification is collapsed. The cast picks the Bitmap overload of bigLargeIcon.
        val bigPictureStyle = NotificationCompat.BigPictureStyle()
            .bigPicture(image)
            .bigLargeIcon(null as Bitmap?)


        // The system keeps a channel's light, vibration and badge settings once the channel
        // exists, so the setup below only takes effect the first time an id is used.
        if (notificationManager.getNotificationChannel(notificationChannelId) == null) {
            val notificationChannel = NotificationChannel(
                notificationChannelId, notificationChannelId,
                NotificationManager.IMPORTANCE_HIGH
            )

            //通知時のライトの点灯を許可する
            notificationChannel.enableLights(true)
            //通知時のバイブレーションを許可する
            notificationChannel.enableVibration(true)
            notificationChannel.setShowBadge(false)

            //通知時のライトの色を設定
            notificationChannel.lightColor = Color.GREEN

            //ロック画面での表示を可に設定
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            notificationManager.createNotificationChannel(notificationChannel)
        }

        // If execution gets this far with a null id, the !! throws NullPointerException.
        val builder = NotificationCompat.Builder(context, notificationChannelId!!)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setSmallIcon(R.drawable.ic_notification)
            .setLargeIcon(largeIcon)
            .setShowWhen(true)
            .setPriority(priority)
            .setWhen(System.currentTimeMillis())
            .setAutoCancel(true)
            .setContentTitle(title)
            .setContentText(notificationChannelName)
            .setStyle(bigPictureStyle)
            .setContentIntent(pendingIntent)
        // Posting again with the same notificationId replaces the earlier notification instead of
        // adding a second one.
        notificationManager.notify(notificationId, builder.build())
    }
}
