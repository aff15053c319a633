package jp.co.bradavio.AIBeaconSDK;

import java.util.HashMap;

/**
 * Request body holding the comma-joined data string under "data".
 */
class AIAPIRequest$13 extends HashMap<String, Object> {
    final String val$data;

    public AIAPIRequest$13(String str) {
        this.val$data = str;
        put("data", str);
    }
}
