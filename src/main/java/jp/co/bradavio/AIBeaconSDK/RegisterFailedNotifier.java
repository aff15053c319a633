package jp.co.bradavio.AIBeaconSDK;

/**
 * Delivers a registration failure message to the listener. The message may be null, because
 * getLocalizedMessage can return null.
 */
public final class RegisterFailedNotifier implements AICallbacks.Callable {
    public final AIBeaconManager f$0;
    public final String f$1;

    public RegisterFailedNotifier(AIBeaconManager aIBeaconManager, String message) {
        this.f$0 = aIBeaconManager;
        this.f$1 = message;
    }

    @Override // jp.co.bradavio.AIBeaconSDK.AICallbacks$Callable
    public final void call() {
        this.f$0.listener.registerServiceFailed(this.f$1);
    }
}
