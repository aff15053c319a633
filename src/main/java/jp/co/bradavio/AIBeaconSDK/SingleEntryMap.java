/*
 * HashMap that starts with one entry, key to value, which is also kept in fields; later puts can
 * add more entries.
 */
package jp.co.bradavio.AIBeaconSDK;

import java.util.HashMap;

class SingleEntryMap extends HashMap<String, Object> {
    final AIBeaconManager manager;
    final String key;
    final Object value;

    public SingleEntryMap(AIBeaconManager aIBeaconManager, String str, Object obj) {
        this.manager = aIBeaconManager;
        this.key = str;
        this.value = obj;
        put(str, obj);
    }
}
