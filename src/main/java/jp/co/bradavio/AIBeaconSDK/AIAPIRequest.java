/*
 * Builds and sends the SDK's HTTP API calls and turns their raw replies into results for
 * completion callbacks. Each call packs its inputs into a map and encodes it with
 * AIAPIManager.createRequestData into a "req" parameter. It then fills an AIAPIManager.RequestArgs
 * with URL, parameters, response format and callback, and hands it to AIAPIManager.request, which
 * answers through an AICallbacks.WithAPIResponse. The nested handler and map classes hold the same
 * logic as named types. Device registration derives a device UUID and stores it in shared
 * preferences, and the push-detail request reads it back, stopping until it has been stored.
 */
package jp.co.bradavio.AIBeaconSDK;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONObject;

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
        DebugLog();

        // The request body is only the mode entry. If createRequestData returns null, the
        // completion gets null at once and nothing is sent.
        String req = AIAPIManager.createRequestData(new HashMap<String, Object>(){
            {
                put("mode", "uuid");
            }
        });
        if (req == null) {
            completion.call(null);
            return;
        }

        HashMap<String, Object> parameters = new HashMap<String, Object>(){
            {
                put("req", req);
            }
        };

        // Maps the plain-text reply to a normalised UUID string or null: a failed request, the
        // reply "0", or text that is neither 32 hex digits nor the hyphenated 8-4-4-4-12 form all
        // yield null.
        AICallbacks.WithAPIResponse apiCallback = new AICallbacks.WithAPIResponse() {

            @Override
            public void call(final AIAPIResponse apiResponse) {
                boolean result = apiResponse.result;

                DebugLog();

                String responseText = null;
                if(result){
                    DebugLog();

                    responseText = apiResponse.responseText;

                    // The reply "0" is treated as no UUID and becomes null without any pattern
                    // check.
                    if (responseText.equals("0")) {

                        responseText = null;

                    } else {

                        "uuid = ".concat(responseText);
                        AIUtils.DebugLog();

                        boolean isValid = false;

                        // Two shapes are accepted: bare 32 hex digits or the hyphenated 8-4-4-4-12
                        // form. Hex letters of either case pass and keep their case.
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

                            // Only the bare form is rewritten, e.g.
                            // "0123456789abcdef0123456789abcdef" is split by the five groups into
                            // "01234567-89ab-cdef-0123-456789abcdef". An already hyphenated value
                            // passes through unchanged.
                            if (Pattern.matches("^[0-9a-fA-F]{32}$", responseText)) {
                                Pattern pattern = Pattern.compile("^([0-9a-fA-F]{8})([0-9a-fA-F]{4})([0-9a-fA-F]{4})([0-9a-fA-F]{4})([0-9a-fA-F]{12})$");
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
                    String msg = Objects.toString(apiResponse.error);
                }

                DebugLog();

                // The completion runs once per reply, with null on every failure path, so callers
                // cannot tell a transport failure from a rejected reply.
                if(completion != null){
                    completion.call(responseText);
                }
            }

        };

        // The Plain format means the handler reads responseText rather than jsonObject.
        AIAPIManager.RequestArgs requestArgs = new AIAPIManager.RequestArgs();
        requestArgs.url = "https://node.service.example:47607/Get/";
        requestArgs.parameters = parameters;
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

        DebugLog();

        // Both guards report through completion synchronously, before any request is made, so the
        // callback can run on the caller's thread as well as later when the reply arrives.
        Context context = AIBeaconManager.getContext();
        if(context == null){
            completion.call(null, new Error("context is null"));
            return;
        }

        // get android_uuid
        final String uuid = getStoredAndroidUuid(context);
        // The stored device UUID exists only after DeviceRegistrationTask has saved it. Before
        // then getStoredAndroidUuid returns "" and the request stops here.
        if(AIUtils.isEmpty(uuid)){
            completion.call(null, new Error("uuid is empty"));
            return;
        }


        // The device UUID travels as an HTTP header, separate from the encoded req body.
        HashMap<String, String> customHeaders = new HashMap<String, String>(){
            {
                put("X-AIB-DEVICE-UUID", uuid);
            }
        };

        // The body is a comma-joined triple ending in a literal 1, e.g. app_id 12 and campaign_id
        // 345 give "12,345,1".
        final String data = String.valueOf(app_id) + "," + String.valueOf(campaign_id) + "," + "1";

        DebugLog();

        // callback
        AICallbacks.WithAPIResponse responseCallback = new AICallbacks.WithAPIResponse() {
            // On success the parsed JSON object is handed on as a HashMap with a null error. On
            // failure the map is null and the transport error is passed through, which may itself
            // be null.
            @Override
            public void call(final AIAPIResponse apiResponse) {
                boolean result = apiResponse.result;

                DebugLog();

                HashMap<String, Object> hash = null;
                Error error = null;
                if(result){

                    hash = apiResponse.jsonObject.toHashMap();
                    String msg = Objects.toString(hash);
                    DebugLog();

                }else{
                    Throwable throwable = apiResponse.error;
                    if(throwable != null) {
                        String msg = "";
                        msg = throwable.getMessage();
                    }
                    error = apiResponse.error;
                }

                if(completion != null){
                    completion.call(hash, error);
                }
            }
        };

        // A null result from createRequestData ends the call with a "req is null" error, and no
        // request is sent.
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
        // The Json format makes the reply available as apiResponse.jsonObject for the callback
        // above.
        requestArgs.responseFormat = AIAPIResponse.Format.Json;
        requestArgs.callback = responseCallback;

        AIAPIManager.request(requestArgs);
    }

    /**
     * Reads the value DeviceRegistrationTask saves under "AndroidUUID". Returns "" when
     * preferences are unavailable or nothing has been saved yet.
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

    /**
     * A request-data map preset with the same single mode entry that getAIBeaconServiceUUID builds
     * inline.
     */
    static class UuidModeParam extends HashMap<String, Object> {

        public UuidModeParam() {
            put("mode", "uuid");
        }
    }

    /**
     * The named form of the reply handler in getAIBeaconServiceUUID, with the same "0" check,
     * validation and hyphen insertion. It delivers a normalised UUID or null to the stored
     * completion.
     */
    public static final class ServiceUuidResponseHandler implements AICallbacks.WithAPIResponse {
        public final AICallbacks.WithString completion;

        public ServiceUuidResponseHandler(AICallbacks.WithString withString) {
            this.completion = withString;
        }

        public void call(final AIAPIResponse apiResponse) {
            boolean result = apiResponse.result;

            AIAPIRequest.DebugLog();

            String responseText = null;
            if(result){
                AIAPIRequest.DebugLog();

                responseText = apiResponse.responseText;

                if (responseText.equals("0")) {

                    responseText = null;

                } else {

                    "uuid = ".concat(responseText);
                    AIUtils.DebugLog();

                    boolean isValid = false;

                    // Accepts the bare 32-digit form first and then the hyphenated form. Anything
                    // else leaves isValid false and ends as null.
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
                        AIAPIRequest.DebugLog();

                        "uuid = ".concat(responseText);
                        AIUtils.DebugLog();

                        // A 32-digit reply gains hyphens after digits 8, 12, 16 and 20. Hyphenated
                        // replies are left as they are.
                        if (Pattern.matches("^[0-9a-fA-F]{32}$", responseText)) {
                            Pattern pattern = Pattern.compile("^([0-9a-fA-F]{8})([0-9a-fA-F]{4})([0-9a-fA-F]{4})([0-9a-fA-F]{4})([0-9a-fA-F]{12})$");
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
                String msg = Objects.toString(apiResponse.error);
            }

            AIAPIRequest.DebugLog();

            if(completion != null){
                completion.call(responseText);
            }
        }
    }

    /**
     * Registers the device. From a given string, or the ANDROID_ID when that is empty, it derives
     * a device UUID and saves it with its inputs in shared preferences. It then posts all values
     * plus the registration token and reports only an error or null. Its call has the same
     * callback type as getAIBeaconServiceUUID's completion.
     */
    public static final class DeviceRegistrationTask implements AICallbacks.WithString {
        public final Context context;
        public final AICallbacks.WithError completion;
        public final String registrationToken;

        public DeviceRegistrationTask(Context context, AICallbacks.WithError withError, String registrationToken) {
            this.context = context;
            this.completion = withError;
            this.registrationToken = registrationToken;
        }

        public void call(String string) {
            AIAPIRequest.DebugLog();

            // The raw string is kept separately, with null turned into "", because it is sent
            // unchanged as the first field of the request data.
            String aiBeaconDeviceUUID = "";
            if (string != null) {
                aiBeaconDeviceUUID = string;
            }
            "aiBeaconDeviceUUID = ".concat(aiBeaconDeviceUUID);

            AIAPIRequest.DebugLog();

            String androidId = "";
            // Without a context, or when the platform returns null, androidId stays "", so it is
            // never null when joined into the data string.
            if ((context != null)) {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (androidId == null) {
                    androidId = "";
                }
            }
            "androidId = ".concat(androidId);

            AIAPIRequest.DebugLog();

            // Base the UUID on the given string, falling back to androidId
            String basisString = null;
            // The basis is the given string when non-empty, otherwise the ANDROID_ID, which may
            // also be empty.
            if (!AIUtils.isEmpty(string)) {
                AIAPIRequest.DebugLog();
                basisString = string;
            }
            else {
                AIAPIRequest.DebugLog();
                basisString = androidId;
            }
            AIAPIRequest.DebugLog();

            // Hash (MD5) the basis string and format it as a UUID
            String aiBeaconDeviceUuidCandidate = "";
            AIUtils.DebugLog();
            // The single-pass do/while lets break skip the hashing and leave the candidate empty,
            // which the check after the loop turns into an error.
            do {    // flow control
                // Both inputs empty leaves no basis, so no UUID can be derived.
                if (AIUtils.isEmpty(basisString)) {
                    AIUtils.DebugLog();
                    break;
                }

                MessageDigest messageDigest = null;
                try {
                    messageDigest = MessageDigest.getInstance("MD5");
                }
                catch (NoSuchAlgorithmException e) {
                    String exceptionMess = e.getMessage();
                    AIUtils.DebugLog();
                    e.printStackTrace();
                    break;
                }

                {
                    // The 16-byte digest becomes 32 lowercase hex digits, two per byte, with
                    // masking by 0xFF keeping each byte in 00 to ff. The bytes of basisString come
                    // from the platform default charset.
                    byte[] bytes = messageDigest.digest(basisString.getBytes());
                    StringBuilder sb = new StringBuilder(bytes.length * 2);
                    for (byte aByte : bytes) {
                        sb.append(String.format("%02x", aByte & 0xFF));
                    }
                    // The whole hex string is reversed character by character, so a digest
                    // starting with "0a1b" ends with "b1a0".
                    aiBeaconDeviceUuidCandidate = sb.reverse().toString();
                }

                // The 32 reversed digits are cut at 8, 12, 16 and 20 into the 8-4-4-4-12 layout.
                // An MD5 digest always gives exactly 32 digits, so every substring stays in range.
                String arg0 = aiBeaconDeviceUuidCandidate.substring(0, 8);
                String arg1 = aiBeaconDeviceUuidCandidate.substring(8, 12);
                String arg2 = aiBeaconDeviceUuidCandidate.substring(12, 16);
                String arg3 = aiBeaconDeviceUuidCandidate.substring(16, 20);
                String arg4 = aiBeaconDeviceUuidCandidate.substring(20, 32);

                aiBeaconDeviceUuidCandidate = arg0 + "-" + arg1 + "-" + arg2 + "-" + arg3 + "-" + arg4;
            } while (false);

            AIAPIRequest.DebugLog();

            // An empty candidate means there was no basis or no MD5 support. Registration stops
            // with an error, and nothing is saved or sent.
            if (AIUtils.isEmpty(aiBeaconDeviceUuidCandidate)) {
                AIAPIRequest.DebugLog();
                if (completion != null) {
                    completion.call(new Error("Unexpected Error (2)"));
                }
                return;
            }

            // save
            Context context = this.context;
            // The derived UUID, raw string and ANDROID_ID are saved with commit, which writes
            // synchronously before the request goes out. If preferences are unavailable, nothing
            // is saved but the request is still sent.
            SharedPreferences preferences = AIUtils.getSharedPreference(context);
            if (preferences != null) {
                preferences.edit()
                        .putString("AndroidUUID", aiBeaconDeviceUuidCandidate)
                        .putString("mA6SZVdQtyg95hy8", string)
                        .putString("b6T3EF29BcGUu3mE", androidId)
                        .commit();
            }
            String registrationToken = this.registrationToken;

            // Four comma-joined fields: raw string, derived UUID, registration token and
            // ANDROID_ID. An empty raw string makes the data start with a comma, and a null token
            // appears as the text "null".
            final String data = aiBeaconDeviceUUID + "," + aiBeaconDeviceUuidCandidate + "," + registrationToken + "," + androidId;

            AIAPIRequest.DebugLog();

            // API call
            String req = AIAPIManager.createRequestData(new HashMap<String, Object>(){
                {
                    put("data", data);
                }
            });
            if (req == null) {
                if (completion != null) {
                    completion.call(new Error("req is null"));
                }
                return;
            }

            HashMap<String, Object> parameters = new HashMap<String, Object>(){
                {
                    put("req", req);
                }
            };

            // Any non-empty plain reply counts as success, while an empty reply becomes "api
            // error". A failed request passes its transport error through.
            AICallbacks.WithAPIResponse requestCompletion = new AICallbacks.WithAPIResponse() {
                @Override
                public void call(final AIAPIResponse apiResponse) {
                    boolean result = apiResponse.result;

                    AIAPIRequest.DebugLog();

                    Error error = null;
                    if (result) {
                        AIAPIRequest.DebugLog();

                        String responseText = apiResponse.responseText;
                        if (!responseText.isEmpty()) {
                            AIAPIRequest.DebugLog();
                        }
                        else {
                            error = new Error("api error");
                        }
                    }
                    else {
                        Throwable throwable = apiResponse.error;
                        if (throwable != null) {
                            throwable.getMessage();
                        }
                        error = apiResponse.error;
                    }

                    if (completion != null) {
                        completion.call(error);
                    }
                }
            };

            AIAPIManager.RequestArgs requestArgs = new AIAPIManager.RequestArgs();
            requestArgs.url = "https://node.service.example:47607/Areg/";
            requestArgs.parameters = parameters;
            requestArgs.responseFormat = AIAPIResponse.Format.Plain;
            requestArgs.callback = requestCompletion;

            AIAPIManager.request(requestArgs);
        }
    }

    /**
     * A request-data map preset with a JSON object under "data", which is also kept in a field.
     */
    static class JsonDataParam extends HashMap<String, Object> {
        final JSONObject data;

        public JsonDataParam(JSONObject jSONObject) {
            this.data = jSONObject;
            put("data", jSONObject);
        }
    }

    /**
     * A request-data map preset with a string under "data", which is also kept in a field.
     */
    static class DataParam extends HashMap<String, Object> {
        final String data;

        public DataParam(String str) {
            this.data = str;
            put("data", str);
        }
    }

    /**
     * A parameter map preset with encoded request data under "req", the key the static methods use
     * for createRequestData output.
     */
    static class ReqParam extends HashMap<String, Object> {
        final String req;

        public ReqParam(String str) {
            this.req = str;
            put("req", str);
        }
    }

    /**
     * The named form of the push-detail reply handler. It delivers the parsed JSON map with a null
     * error on success, or a null map with the transport error on failure.
     */
    public static final class JsonMapResponseHandler implements AICallbacks.WithAPIResponse {
        public final AICallbacks.WithHashMapError completion;

        public JsonMapResponseHandler(AICallbacks.WithHashMapError withHashMapError) {
            this.completion = withHashMapError;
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

            if(completion != null){
                completion.call(hash, error);
            }
        }
    }

    /**
     * A header map preset with the device UUID under the same header name
     * getPushNotificationDetail sends.
     */
    static class DeviceUuidHeader extends HashMap<String, String> {
        final String uuid;

        public DeviceUuidHeader(String str) {
            this.uuid = str;
            put("X-AIB-DEVICE-UUID", str);
        }
    }

    /**
     * Succeeds only when the plain reply is exactly "1". Any other text, including "" or "0",
     * becomes "api error", and a failed request passes its error through.
     */
    public static final class PlainOneResponseHandler implements AICallbacks.WithAPIResponse {
        public final AICallbacks.WithError completion;

        public PlainOneResponseHandler(AICallbacks.WithError withError) {
            this.completion = withError;
        }

        public void call(final AIAPIResponse apiResponse) {
            boolean result = apiResponse.result;

            AIAPIRequest.DebugLog();

            Error error = null;
            if (result) {
                AIAPIRequest.DebugLog();

                String responseText = apiResponse.responseText;
                if (!responseText.equals("1")) {
                    error = new Error("api error");
                }
                else {
                    AIAPIRequest.DebugLog();
                }
            }
            else {
                Throwable throwable = apiResponse.error;
                if (throwable != null) {
                    throwable.getMessage();
                }
                error = apiResponse.error;
            }

            if (completion != null) {
                completion.call(error);
            }
        }
    }

    /**
     * Judges only the transport result and ignores the reply body, so any successful response
     * yields a null error.
     */
    public static final class PingResponseHandler implements AICallbacks.WithAPIResponse {
        public final AICallbacks.WithError completion;

        public PingResponseHandler(AICallbacks.WithError withError) {
            this.completion = withError;
        }

        public void call(final AIAPIResponse apiResponse) {
            boolean result = apiResponse.result;

            AIAPIRequest.DebugLog();

            Error error = null;
            if (result) {
                AIAPIRequest.DebugLog();
            }
            else {
                Throwable throwable = apiResponse.error;
                if (throwable != null) {
                    throwable.getMessage();
                }
                error = apiResponse.error;
            }
            if (completion != null) {
                completion.call(error);
            }
        }
    }

    /**
     * Accepts a JSON reply only if it has an "availability" key, and then delivers the whole map
     * with a null error.
     */
    public static final class AvailabilityResponseHandler implements AICallbacks.WithAPIResponse {
        public final AICallbacks.WithHashMapError completion;

        public AvailabilityResponseHandler(AICallbacks.WithHashMapError withHashMapError) {
            this.completion = withHashMapError;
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

                // A null map from toHashMap fails this check and falls to the error branch.
                if (jsonHashMap != null && jsonHashMap.containsKey("availability")) {
                    AIAPIRequest.DebugLog();
                    hash = jsonHashMap;
                }
                else {
                    // The error text includes the reply's "error" value when present, e.g. a value
                    // E1 gives "api error: E1". A reply with neither key gives "api error: ".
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

            if (completion != null) {
                completion.call(hash, error);
            }
        }
    }
}
