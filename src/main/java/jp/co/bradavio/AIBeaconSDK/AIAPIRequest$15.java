package jp.co.bradavio.AIBeaconSDK;

/**
 * On success the response body is ignored and the error is null. On failure the transport error is
 * passed on, which may be null.
 */
public final class AIAPIRequest$15 implements AICallbacks.WithAPIResponse {
    public final AICallbacks.WithError val$completion;

    public AIAPIRequest$15(AICallbacks.WithError withError) {
        this.val$completion = withError;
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
        if (val$completion != null) {
            val$completion.call(error);
        }
    }
}
