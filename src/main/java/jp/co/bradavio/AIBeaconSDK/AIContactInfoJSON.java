/*
 * Turns one contact reading into a JSON object with keys "range" (holding the proximity), "rssi"
 * and "time". The unit id is left out because the send task uses it as the key that encloses these
 * objects.
 */
package jp.co.bradavio.AIBeaconSDK;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public final class AIContactInfoJSON extends JSONObject {

    public AIContactInfoJSON(@NonNull AIContactInfo contactInfo) throws JSONException {
        super();

        this.put("range", contactInfo.proximity);
        this.put("rssi", contactInfo.rssi);
        this.put("time", contactInfo.time);
    }
}
