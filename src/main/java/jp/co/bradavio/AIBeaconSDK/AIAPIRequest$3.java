package jp.co.bradavio.AIBeaconSDK;

import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Turns the UUID lookup response into a hyphenated UUID or null. Failures and an answer of "0"
 * both give null, and no error reaches the completion.
 */
public final class AIAPIRequest$3 implements AICallbacks.WithAPIResponse {
    public final AICallbacks.WithString val$completion;

    public AIAPIRequest$3(AICallbacks.WithString withString) {
        this.val$completion = withString;
    }

    public void call(final AIAPIResponse apiResponse) {
        boolean result = apiResponse.result;

        AIAPIRequest.DebugLog();

        String responseText = null;
        if(result){
            AIAPIRequest.DebugLog();

            responseText = apiResponse.responseText;

            // "0" is treated as "no UUID" and reported as null.
            if (responseText.equals("0")) {

                responseText = null;

            } else {

                "uuid = ".concat(responseText);
                AIUtils.DebugLog();

                boolean isValid = false;

                // Accepts only 32 bare hex digits or hyphenated 8-4-4-4-12 hex. Anything else,
                // including "", becomes null.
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

                    if (Pattern.matches("^[0-9a-fA-F]{32}$", responseText)) {
                        Pattern pattern = Pattern.compile("^([0-9a-fA-F]{8})([0-9a-fA-F]{4})([0-9a-fA-F]{4})([0-9a-fA-F]{4})([0-9a-fA-F]{12})$");
                        // For example, "0123456789abcdef0123456789abcdef" becomes
                        // "01234567-89ab-cdef-0123-456789abcdef".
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

        if(val$completion != null){
            val$completion.call(responseText);
        }
    }
}
