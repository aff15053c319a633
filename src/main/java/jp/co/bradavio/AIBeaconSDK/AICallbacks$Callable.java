package jp.co.bradavio.AIBeaconSDK;

/**
 * A callback that takes no arguments, for example a completion that runs once.
 */
public interface AICallbacks$Callable {
    void call();
}
