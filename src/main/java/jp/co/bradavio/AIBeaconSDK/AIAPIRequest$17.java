package jp.co.bradavio.AIBeaconSDK;

import java.util.HashMap;
import java.util.Objects;

/**
 * Succeeds only if the JSON has an "availability" key; only then is the map passed on.
 */
public final class AIAPIRequest$17 implements AICallbacks.WithAPIResponse {
    public final AICallbacks.WithHashMapError val$completion;

    public AIAPIRequest$17(AICallbacks.WithHashMapError withHashMapError) {
        this.val$completion = withHashMapError;
    }

    public void call(final AIAPIResponse apiResponse) {
        boolean result = apiResponse.result;

        AIAPIRequest.DebugLog();

        HashMap<String, Object> hash = null;
        Error error = null;
        if (result) {

            HashMap<String, Object> jsonHashMap = apiResponse.jsonObject.toHashMap();
            String msg = Objects.toString(jsonHashMap);
            AIAPIRequest.DebugLog();

            if (jsonHashMap != null && jsonHashMap.containsKey("availability")) {
                AIAPIRequest.DebugLog();
                hash = jsonHashMap;
            }
            else {
                // For example, {"error":5} gives "api error: 5". A body with neither key gives
                // "api error: ".
                Object errC = "";
                if (jsonHashMap != null && jsonHashMap.containsKey("error")) {
                    errC = jsonHashMap.get("error");
                }

                error = new Error("api error: " + errC);
                AIAPIRequest.DebugLog();
            }
        }
        else {
            Throwable throwable = apiResponse.error;
            if (throwable != null) {
                String msg = "";
                msg = throwable.getMessage();
            }
            error = apiResponse.error;
        }

        if (val$completion != null) {
            val$completion.call(hash, error);
        }
    }
}
