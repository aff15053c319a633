package jp.co.bradavio.AIBeaconSDK;

/**
 * As a Callable it reports a region entry to the listener. (The R8-merged Function role for
 * Firebase In-App Messaging's stream manager is dropped.)
 */
public final class EnterRegionNotifier implements AICallbacks.Callable {
    public final Object f$0;
    public final Object f$1;

    public EnterRegionNotifier(Object obj, Object obj2) {
        this.f$0 = obj;
        this.f$1 = obj2;
    }

    /**
     * listener is not checked here, so it must be non-null when call() runs.
     */
    @Override // jp.co.bradavio.AIBeaconSDK.AICallbacks$Callable
    public final void call() {
        ((AIBeaconManager) this.f$0).listener.didEnterRegionOfAiBeacon((AIContactInfo) this.f$1);
    }
}
