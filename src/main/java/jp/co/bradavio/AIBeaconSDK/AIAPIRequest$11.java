package jp.co.bradavio.AIBeaconSDK;

import java.util.HashMap;

/**
 * Header map that sends the device UUID as X-AIB-DEVICE-UUID.
 */
class AIAPIRequest$11 extends HashMap<String, String> {
    final String val$uuid;

    public AIAPIRequest$11(String str) {
        this.val$uuid = str;
        put("X-AIB-DEVICE-UUID", str);
    }
}
