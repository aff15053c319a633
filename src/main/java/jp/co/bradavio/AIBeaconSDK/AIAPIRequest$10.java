package jp.co.bradavio.AIBeaconSDK;

import java.util.HashMap;
import java.util.Objects;

/**
 * On success the whole JSON map is passed with a null error. On failure the map is null and the
 * transport error is passed, which may itself be null.
 */
public final class AIAPIRequest$10 implements AICallbacks.WithAPIResponse {
    public final AICallbacks.WithHashMapError val$completion;

    public AIAPIRequest$10(AICallbacks.WithHashMapError withHashMapError) {
        this.val$completion = withHashMapError;
    }

    public void call(final AIAPIResponse apiResponse) {
        boolean result = apiResponse.result;

        AIAPIRequest.DebugLog();

        HashMap<String, Object> hash = null;
        Error error = null;
        if(result){

            hash = apiResponse.jsonObject.toHashMap();
            String msg = Objects.toString(hash);
            AIAPIRequest.DebugLog();

        }else{
            Throwable throwable = apiResponse.error;
            if(throwable != null) {
                String msg = "";
                msg = throwable.getMessage();
            }
            error = apiResponse.error;
        }

        if(val$completion != null){
            val$completion.call(hash, error);
        }
    }
}
