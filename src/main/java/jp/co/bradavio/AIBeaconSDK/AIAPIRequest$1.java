package jp.co.bradavio.AIBeaconSDK;

import java.util.HashMap;

/**
 * Request body for the UUID lookup, with mode set to "uuid".
 */
class AIAPIRequest$1 extends HashMap<String, Object> {

    public AIAPIRequest$1() {
        put("mode", "uuid");
    }
}
