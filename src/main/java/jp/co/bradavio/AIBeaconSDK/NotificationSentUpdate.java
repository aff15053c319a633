package jp.co.bradavio.AIBeaconSDK;

import java.util.HashMap;

/**
 * Update map for a contact entry, carrying only isNotificationSendToApp.
 */
class NotificationSentUpdate extends HashMap<String, Object> {
    final AIBeaconManager this$0;
    final boolean val$isNotificationSendToApp;

    public NotificationSentUpdate(AIBeaconManager aIBeaconManager, boolean z) {
        this.this$0 = aIBeaconManager;
        this.val$isNotificationSendToApp = z;
        put("isNotificationSendToApp", Boolean.valueOf(z));
    }
}
