package jp.co.bradavio.AIBeaconSDK;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

/**
 * Receives the service UUID (or null), derives a device UUID from it, stores it, then registers
 * the device with the server.
 */
public final class AIAPIRequest$4 implements AICallbacks.WithString {
    public final Context val$context;
    public final AICallbacks.WithError val$completion;
    public final String val$registrationToken;

    public AIAPIRequest$4(Context context, AICallbacks.WithError withError, String registrationToken) {
        this.val$context = context;
        this.val$completion = withError;
        this.val$registrationToken = registrationToken;
    }

    public void call(String string) {
        AIAPIRequest.DebugLog();

        // A null service UUID is sent as "" in the first data field.
        String aiBeaconDeviceUUID = "";
        if (string != null) {
            aiBeaconDeviceUUID = string;
        }
        "aiBeaconDeviceUUID = ".concat(aiBeaconDeviceUUID);

        AIAPIRequest.DebugLog();

        String androidId = "";
        if ((val$context != null)) {
            androidId = Settings.Secure.getString(val$context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Settings.Secure.getString may return null, so the value is normalised to "".
            if (androidId == null) {
                androidId = "";
            }
        }
        "androidId = ".concat(androidId);

        AIAPIRequest.DebugLog();

        // Base the UUID on the given string, falling back to androidId
        String basisString = null;
        // ANDROID_ID is used only when the service UUID is null or empty.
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
        do {    // flow control
            // If both sources are empty the candidate stays "", and the completion gets
            // "Unexpected Error (2)".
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
                // getBytes uses the platform default charset, so the hash depends on it for
                // non-ASCII input.
                byte[] bytes = messageDigest.digest(basisString.getBytes());
                StringBuilder sb = new StringBuilder(bytes.length * 2);
                for (byte aByte : bytes) {
                    sb.append(String.format("%02x", aByte & 0xFF));
                }
                // This reverses hex digits, not bytes. For example, bytes 0x1f,0xa0 give "1fa0",
                // which becomes "0af1". MD5 always yields 16 bytes, so there are 32 hex characters
                // and the substrings below stay in range.
                aiBeaconDeviceUuidCandidate = sb.reverse().toString();
            }

            String arg0 = aiBeaconDeviceUuidCandidate.substring(0, 8);
            String arg1 = aiBeaconDeviceUuidCandidate.substring(8, 12);
            String arg2 = aiBeaconDeviceUuidCandidate.substring(12, 16);
            String arg3 = aiBeaconDeviceUuidCandidate.substring(16, 20);
            String arg4 = aiBeaconDeviceUuidCandidate.substring(20, 32);

            // Only the 8-4-4-4-12 layout is applied; UUID version and variant bits are not set.
            aiBeaconDeviceUuidCandidate = arg0 + "-" + arg1 + "-" + arg2 + "-" + arg3 + "-" + arg4;
        } while (false);

        AIAPIRequest.DebugLog();

        if (AIUtils.isEmpty(aiBeaconDeviceUuidCandidate)) {
            AIAPIRequest.DebugLog();
            if (val$completion != null) {
                val$completion.call(new Error("Unexpected Error (2)"));
            }
            return;
        }

        // save
        Context context = val$context;
        // Saving happens before the request, so the values stay stored even if registration fails.
        // commit writes synchronously. getStoredAndroidUuid reads "AndroidUUID" later.
        SharedPreferences preferences = AIUtils.getSharedPreference(context);
        if (preferences != null) {
            preferences.edit()
                    .putString("AndroidUUID", aiBeaconDeviceUuidCandidate)
                    .putString("mA6SZVdQtyg95hy8", string)
                    .putString("b6T3EF29BcGUu3mE", androidId)
                    .commit();
        }
        String registrationToken = val$registrationToken;

        // The fields are the service UUID, derived UUID, registration token and ANDROID_ID, joined
        // by commas. A null token is written as the text "null".
        final String data = aiBeaconDeviceUUID + "," + aiBeaconDeviceUuidCandidate + "," + registrationToken + "," + androidId;

        AIAPIRequest.DebugLog();

        // API call
        String req = AIAPIManager.createRequestData(new HashMap<String, Object>(){
            {
                put("data", data);
            }
        });
        if (req == null) {
            if (val$completion != null) {
                val$completion.call(new Error("req is null"));
            }
            return;
        }

        HashMap<String, Object> parameters = new HashMap<String, Object>(){
            {
                put("req", req);
            }
        };

        AICallbacks.WithAPIResponse requestCompletion = new AICallbacks.WithAPIResponse() {
            @Override
            public void call(final AIAPIResponse apiResponse) {
                boolean result = apiResponse.result;

                AIAPIRequest.DebugLog();

                Error error = null;
                if (result) {
                    AIAPIRequest.DebugLog();

                    String responseText = apiResponse.responseText;
                    // Any non-empty reply counts as success.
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

                if (val$completion != null) {
                    val$completion.call(error);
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
