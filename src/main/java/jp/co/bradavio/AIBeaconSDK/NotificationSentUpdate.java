/*
 * A HashMap that starts with one isNotificationSendToApp entry, which ContactInfoResponseHandler
 * copies onto the matching inside-beacon entry.
 */
package jp.co.bradavio.AIBeaconSDK;

import java.util.HashMap;

/**
 * Update map for a contact entry, carrying only isNotificationSendToApp.
 */
class NotificationSentUpdate extends HashMap<String, Object> {
    final AIBeaconManager manager;
    final boolean isNotificationSendToApp;

    public NotificationSentUpdate(AIBeaconManager aIBeaconManager, boolean z) {
        this.manager = aIBeaconManager;
        this.isNotificationSendToApp = z;
        // The handler reads this map entry, not the field above.
        put("isNotificationSendToApp", Boolean.valueOf(z));
    }
}
