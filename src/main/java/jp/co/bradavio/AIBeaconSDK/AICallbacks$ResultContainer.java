package jp.co.bradavio.AIBeaconSDK;

/**
 * Mutable holder for an Error; null means no error has been set.
 */
public final class AICallbacks$ResultContainer {
    public Error error = null;
}
