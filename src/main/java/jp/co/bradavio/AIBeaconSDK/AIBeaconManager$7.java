package jp.co.bradavio.AIBeaconSDK;

import java.util.HashMap;

/**
 * Single-entry map of the given key and value. HashMap allows a null key or a null value.
 */
class AIBeaconManager$7 extends HashMap<String, Object> {
    final AIBeaconManager this$0;
    final String val$key;
    final Object val$value;

    public AIBeaconManager$7(AIBeaconManager aIBeaconManager, String str, Object obj) {
        this.this$0 = aIBeaconManager;
        this.val$key = str;
        this.val$value = obj;
        put(str, obj);
    }
}
