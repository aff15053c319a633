package jp.co.bradavio.AIBeaconSDK;

import java.util.HashMap;

/**
 * Wraps the encoded request string under the "req" parameter.
 */
class AIAPIRequest$6 extends HashMap<String, Object> {
    final String val$req;

    public AIAPIRequest$6(String str) {
        this.val$req = str;
        put("req", str);
    }
}
