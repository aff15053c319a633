// Stand-in for the Marketing Cloud SDK's FCM service (com.salesforce.marketingcloud.messages.push.MCFirebaseMessagingService),
// which the app's FCMReceiver extends. It runs on the served firebase-messaging FirebaseMessagingService:
// a new token goes to the SDK's push part, and a message is shown through the app's notification builder
// (the NotificationCustomizationOptions given to MarketingCloudConfig) when the SDK has started.
package com.salesforce.marketingcloud.messages.push;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;
import com.salesforce.marketingcloud.notifications.NotificationMessage;

public class MCFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        MarketingCloudSdk sdk = MarketingCloudSdk.getInstance();
        if (sdk == null) {
            return;
        }
        NotificationCustomizationOptions options = sdk.getMarketingCloudConfig().getNotificationCustomizationOptions();
        if (options == null || options.getNotificationBuilder() == null) {
            return;
        }
        Context context = getApplicationContext();
        NotificationMessage notificationMessage = NotificationMessage.fromPayload(message.getData());
        Notification notification = options.getNotificationBuilder()
                .setupNotificationBuilder(context, notificationMessage)
                .build();
        try {
            NotificationManagerCompat.from(context).notify(notificationMessage.getId(), 0, notification);
        } catch (SecurityException e) {
            // POST_NOTIFICATIONS not granted: the message is dropped, as the system would.
        }
    }

    @Override
    public void onNewToken(String token) {
        MarketingCloudSdk sdk = MarketingCloudSdk.getInstance();
        if (sdk != null) {
            sdk.getPushMessageManager().setPushToken(token);
        }
    }
}
