/*
 * Receives Firebase messages and splits them by source. If the _sid data entry equals SFMC in any
 * case, the message goes to the Marketing Cloud base service; every other message becomes a local
 * notification. For that path, the title and body come from the notification payload with a
 * fallback text, and the url entry goes to the presenter's pending intent as the tap target. A
 * high-importance channel is created on first use before posting.
 */
package jp.co.draratro.swish.salesforce

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.messages.push.MCFirebaseMessagingService
import jp.co.draratro.swish.BaseApp
import jp.co.draratro.swish.R

class FCMReceiver : MCFirebaseMessagingService() {
    override fun onMessageReceived(msg: RemoteMessage) {
        // 本番環境では、SFMC から配信された場合に _sid というキーに SFMC という値がはいるらしい
        if (!"SFMC".equals(msg.data["_sid"], ignoreCase = true)) {
            // SFMC 以外の場合は独自の通知として配信する
            val title = msg.notification?.title ?: "Cloud Message" // 通知タイトル
            val body = msg.notification?.body ?: "Cloud Message"  // 通知内容
            val imageUrl: String = msg.data["url"]?:""       // クリック時遷移先のURL

            val intent = BaseApp.instance.presenter.getPendingIntent(
                    BaseApp.instance.applicationContext,
                    title,
                    body,
                    imageUrl,
                    null,
                    null
            )

            val context = applicationContext
            val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Both bitmaps are null, so the big-picture style and the large icon show no image.
            val bitImg: Bitmap? = null
            val bitSrc: Bitmap? = null
            val bigPictureStyle: NotificationCompat.BigPictureStyle =
                    NotificationCompat.BigPictureStyle().bigPicture(bitImg).bigLargeIcon(bitSrc)

            val channelId = "jp.co.draratro.mysonyapp.FIREBASE_CLOUD_MASSAGE"

            // 通知チャンネルが無ければ作成
            if (notificationManager.getNotificationChannel(channelId) == null) {
                val channel = NotificationChannel(
                        channelId,
                        channelId,
                        NotificationManager.IMPORTANCE_HIGH)
                channel.enableLights(true);
                channel.enableVibration(true);
                channel.setShowBadge(false);
                // 0xFF00FF00 is a Long literal in Kotlin, so toInt() is needed to pass it as an
                // opaque green ARGB color.
                channel.setLightColor(0xFF00FF00.toInt());
                channel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PRIVATE);
                notificationManager.createNotificationChannel(channel);
            }

            // 通知を作成
            val notification: Notification? =
                    NotificationCompat.Builder(context, channelId)
                            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                            .setSmallIcon(R.drawable.ic_stat_s_notification_android)
                            .setLargeIcon(bitSrc)
                            .setShowWhen(true)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setWhen(System.currentTimeMillis())
                            .setAutoCancel(true)
                            .setContentTitle(title) // タイトル
                            .setContentText(body)   // 内容
                            .setStyle(bigPictureStyle)
                            .setContentIntent(intent) // タップ時の遷移設定
                            .build()

            // The fixed id 1002 means each new message replaces the one shown before.
            notificationManager.notify(1002, notification)

        } else {
                // 普通にSFMC のメッセージを作成して表示する
                super.onMessageReceived(msg)
                    }
        }

    override fun onNewToken(token: String) {
        // Only delegates, so token handling stays with the base service.
        super.onNewToken(token)
    }
}
