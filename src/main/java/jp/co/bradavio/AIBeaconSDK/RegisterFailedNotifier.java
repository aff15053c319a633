/*
 * Callable that passes a registration failure message to the manager's listener;
 * RegisterServiceCompletion creates it with the error's localized message and runs it on the main
 * thread.
 */
package jp.co.bradavio.AIBeaconSDK;

public final class RegisterFailedNotifier implements AICallbacks.Callable {
    public final AIBeaconManager manager;
    public final String message;

    public RegisterFailedNotifier(AIBeaconManager aIBeaconManager, String message) {
        this.manager = aIBeaconManager;
        this.message = message;
    }

    @Override // jp.co.bradavio.AIBeaconSDK.AICallbacks$Callable
    public final void call() {
        this.manager.listener.registerServiceFailed(this.message);
    }
}
