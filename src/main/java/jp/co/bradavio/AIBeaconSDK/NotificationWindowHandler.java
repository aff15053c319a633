/*
 * When the reply has no error, shows a notification window built from the reply map, with an empty
 * map passed as objectToHashMap's fallback; on error it does nothing.
 */
package jp.co.bradavio.AIBeaconSDK;

import java.util.HashMap;

public final class NotificationWindowHandler implements AICallbacks.WithHashMapError {
    public final AIBeaconManager manager;

    public NotificationWindowHandler(AIBeaconManager aIBeaconManager) {
        this.manager = aIBeaconManager;
    }

    @Override // jp.co.bradavio.AIBeaconSDK.AICallbacks$WithHashMapError
    public final void call(HashMap hashMap, Error error) {
        if (error == null) {
            this.manager.showNotificationWindow(AIUtils.objectToHashMap(hashMap, new HashMap<>()));
        }
    }
}
