package jp.co.bradavio.AIBeaconSDK;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Request body holding a JSONObject under "data".
 */
class AIAPIRequest$5 extends HashMap<String, Object> {
    final JSONObject val$data;

    public AIAPIRequest$5(JSONObject jSONObject) {
        this.val$data = jSONObject;
        put("data", jSONObject);
    }
}
