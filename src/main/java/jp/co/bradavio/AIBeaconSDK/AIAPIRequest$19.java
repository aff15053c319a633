package jp.co.bradavio.AIBeaconSDK;

/**
 * Reports an Error unless the request succeeds with plain text that is exactly "1".
 */
public final class AIAPIRequest$19 implements AICallbacks.WithAPIResponse {
    public final AICallbacks.WithError val$completion = null;

    public AIAPIRequest$19() {
    }

    public void call(final AIAPIResponse apiResponse) {
        boolean result = apiResponse.result;

        AIAPIRequest.DebugLog();

        Error error = null;
        if (result) {
            AIAPIRequest.DebugLog();

            String responseText = apiResponse.responseText;
            // Any text other than "1", including "", becomes "api error".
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

        if (val$completion != null) {
            val$completion.call(error);
        }
    }
}
