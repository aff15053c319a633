package jp.co.bradavio.AIBeaconSDK;

import java.util.HashMap;

/**
 * Single-entry map of the given key and value. HashMap allows a null key or a null value.
 */
class SingleEntryMap extends HashMap<String, Object> {
    final AIBeaconManager this$0;
    final String val$key;
    final Object val$value;

    public SingleEntryMap(AIBeaconManager aIBeaconManager, String str, Object obj) {
        this.this$0 = aIBeaconManager;
        this.val$key = str;
        this.val$value = obj;
        put(str, obj);
    }
}
