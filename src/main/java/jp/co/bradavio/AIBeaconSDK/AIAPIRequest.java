package jp.co.bradavio.AIBeaconSDK;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * AIAPIRequest will make HTTP API requests, AIAPIManager will request,<br>
 * AIAPIManager will deliver response asynchronously.
 */
public final class AIAPIRequest {
    public static void DebugLog() {
        AIUtils.getBuildConfigBoolean("DEBUG_AIAPIRequest");
    }

    /**
     * Return the Uuid of the AIBeacon service.
     *
     * @param completion        The completion handler that receives the results of the API.<br>
     *                          (Called once when the process is finished). Must not be null.
     */
    public static void getAIBeaconServiceUUID(final AICallbacks.WithString completion){
        // The completion gets the service UUID in hyphenated 8-4-4-4-12 form. It gets null if the
        // request data can't be built, the request fails, the server answers "0", or the text is
        // not 32 hex digits with or without hyphens.
        DebugLog();

        String req = AIAPIManager.createRequestData(new HashMap<String, Object>(){
            {
                put("mode", "uuid");
            }
        });
        // completion is called here before any null check, so it must not be null.
        if (req == null) {
            completion.call(null);
            return;
        }

        HashMap<String, Object> parameters = new HashMap<String, Object>(){
            {
                put("req", req);
            }
        };

        AICallbacks.WithAPIResponse apiCallback = new AICallbacks.WithAPIResponse() {

            @Override
            public void call(final AIAPIResponse apiResponse) {
                boolean result = apiResponse.result;

                DebugLog();

                String responseText = null;
                if(result){
                    DebugLog();

                    responseText = apiResponse.responseText;

                    // An answer of "0" is reported as null, not as an error.
                    if (responseText.equals("0")) {

                        responseText = null;

                    } else {

                        "uuid = ".concat(responseText);
                        AIUtils.DebugLog();

                        boolean isValid = false;

                        // Only bare 32-digit hex or hyphenated 8-4-4-4-12 hex is accepted. Any
                        // other text, including "", becomes null.
                        if (Pattern.matches("^[0-9a-fA-F]{32}$", responseText)) {
                            AIUtils.DebugLog();
                            isValid = true;
                        } else {
                            if (Pattern.matches("^[0-9a-fA-F]{8}\\-[0-9a-fA-F]{4}\\-[0-9a-fA-F]{4}\\-[0-9a-fA-F]{4}\\-[0-9a-fA-F]{12}$", responseText)) {
                                AIUtils.DebugLog();
                                isValid = true;
                            } else {
                                AIUtils.DebugLog();
                            }
                        }

                        // Insert hyphens into a 32-digit hex UUID
                        if (isValid) {
                            DebugLog();

                            "uuid = ".concat(responseText);
                            AIUtils.DebugLog();

                            if (Pattern.matches("^[0-9a-fA-F]{32}$", responseText)) {
                                Pattern pattern = Pattern.compile("^([0-9a-fA-F]{8})([0-9a-fA-F]{4})([0-9a-fA-F]{4})([0-9a-fA-F]{4})([0-9a-fA-F]{12})$");
                                // For example, "0123456789abcdef0123456789abcdef" becomes
                                // "01234567-89ab-cdef-0123-456789abcdef". Hyphenated input passes
                                // through unchanged.
                                responseText = pattern.matcher(responseText).replaceFirst("$1-$2-$3-$4-$5");
                                AIUtils.DebugLog();
                            } else {
                                AIUtils.DebugLog();
                            }
                        } else {
                            responseText = null;
                        }
                    }
                }else {
                    // On failure responseText stays null, and the error is not passed to the
                    // completion.
                    String msg = Objects.toString(apiResponse.error);
                }

                DebugLog();

                // Every path reaches this call, so the completion runs once.
                if(completion != null){
                    completion.call(responseText);
                }
            }

        };

        AIAPIManager.RequestArgs requestArgs = new AIAPIManager.RequestArgs();
        requestArgs.url = "https://node.service.example:47607/Get/";
        requestArgs.parameters = parameters;
        // With the Plain format the callback reads responseText, not jsonObject.
        requestArgs.responseFormat = AIAPIResponse.Format.Plain;
        requestArgs.callback = apiCallback;

        AIAPIManager.request(requestArgs);
    }

    /**
     * Execute the push notification detail acquisition API
     *
     * @param completion        The completion handler that receives the results of the API.<br>
     *                          (Called once when the process is finished). Must not be null.
     */
    public static void getPushNotificationDetail(int app_id, int campaign_id, AICallbacks.WithHashMapError completion){

        // This needs the "AndroidUUID" value saved by device registration. Early failures call the
        // completion at once with a null map and an Error.
        DebugLog();

        Context context = AIBeaconManager.getContext();
        if(context == null){
            completion.call(null, new Error("context is null"));
            return;
        }

        // get android_uuid
        final String uuid = getStoredAndroidUuid(context);
        if(AIUtils.isEmpty(uuid)){
            completion.call(null, new Error("uuid is empty"));
            return;
        }


        HashMap<String, String> customHeaders = new HashMap<String, String>(){
            {
                put("X-AIB-DEVICE-UUID", uuid);
            }
        };

        // For example, app_id 12 and campaign_id 34 give "12,34,1". The last field is always 1.
        final String data = String.valueOf(app_id) + "," + String.valueOf(campaign_id) + "," + "1";

        DebugLog();

        // callback
        AICallbacks.WithAPIResponse responsCallback = new AICallbacks.WithAPIResponse() {
            @Override
            public void call(final AIAPIResponse apiResponse) {
                boolean result = apiResponse.result;

                DebugLog();

                HashMap<String, Object> hash = null;
                Error error = null;
                if(result){

                    // On success the whole JSON body is passed on unchecked.
                    hash = apiResponse.jsonObject.toHashMap();
                    String msg = Objects.toString(hash);
                    DebugLog();

                }else{
                    Throwable throwable = apiResponse.error;
                    if(throwable != null) {
                        String msg = "";
                        msg = throwable.getMessage();
                    }
                    // This may be null if the failed response carries no error.
                    error = apiResponse.error;
                }

                if(completion != null){
                    completion.call(hash, error);
                }
            }
        };

        String req = AIAPIManager.createRequestData(new HashMap<String, Object>(){
            {
                put("data", data);
            }
        });
        if (req == null) {
            completion.call(null, new Error("req is null"));
            return;
        }

        HashMap<String, Object> parameters = new HashMap<String, Object>(){
            {
                put("req", req);
            }
        };

        AIAPIManager.RequestArgs requestArgs = new AIAPIManager.RequestArgs();
        requestArgs.url = "https://push.service.example/Sns/get-detail/";
        requestArgs.customHeaders = customHeaders;
        requestArgs.parameters = parameters;
        // With the Json format the callback reads jsonObject, not responseText.
        requestArgs.responseFormat = AIAPIResponse.Format.Json;
        requestArgs.callback = responsCallback;

        AIAPIManager.request(requestArgs);
    }

    /**
     * Returns "" when preferences are unavailable or no "AndroidUUID" is stored.
     */
    public static String getStoredAndroidUuid(Context context){
        String uuid = "";
        // get android_uuid
        SharedPreferences preferences = AIUtils.getSharedPreference(context);
        if(preferences != null){
            uuid = preferences.getString("AndroidUUID","");
        }

        return uuid;
    }
}
