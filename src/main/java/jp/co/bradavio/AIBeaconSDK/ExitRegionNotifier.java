package jp.co.bradavio.AIBeaconSDK;

/**
 * Reports a region exit to the listener. listener is not checked, so it must be non-null when
 * call() runs.
 */
public final class ExitRegionNotifier implements AICallbacks.Callable {
    public final Object f$0;
    public final Object f$1;

    public ExitRegionNotifier(Object obj, Object obj2) {
        this.f$0 = obj;
        this.f$1 = obj2;
    }

    @Override // jp.co.bradavio.AIBeaconSDK.AICallbacks$Callable
    public final void call() {
        ((AIBeaconManager) this.f$0).listener.didExitRegionOfAiBeacon((AIContactInfo) this.f$1);
    }
}
