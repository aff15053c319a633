/*
 * Holds one API call's outcome for the response callbacks: a success flag, an optional error, the
 * raw text and the parsed JSON, with non-null defaults for text and JSON.
 */
package jp.co.bradavio.AIBeaconSDK;

/**
 * AIAPIResponse will be wrapped response from AIAPIManager.<br>
 */
public final class AIAPIResponse {
    public enum Format {
        Plain,
        Json,
    }


    public boolean result = false;

    public Error error = null;

    public String responseText = "";

    public AIJSONObject jsonObject = new AIJSONObject();


    public AIAPIResponse() {
    }

    /**
     * Marks success. A null text keeps the "" default, so handlers can call string methods on it.
     */
    public AIAPIResponse(String responseText) {
        result = true;
        if (responseText != null) {
            this.responseText = responseText;
        }
    }


    public final void setError(String errorMessage) {
        error = new Error(errorMessage);
    }


    @Override
    final public String toString() {
        return "{result=" + result + ",error=" + error + ",responseText=" + responseText + ",jsonObject=" + jsonObject + "}";
    }

}
