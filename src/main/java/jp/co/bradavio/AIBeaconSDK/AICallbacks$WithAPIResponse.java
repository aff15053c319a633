package jp.co.bradavio.AIBeaconSDK;

/**
 * Receives one AIAPIResponse; its nullability is not declared.
 */
public interface AICallbacks$WithAPIResponse {
    void call(AIAPIResponse response);
}
