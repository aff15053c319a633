package jp.co.bradavio.AIBeaconSDK;

/**
 * As a Callable it reports a region entry to the listener. (The R8-merged Function role for
 * Firebase In-App Messaging's stream manager is dropped.)
 */
public final class EnterRegionNotifier implements AICallbacks.Callable {
    public final Object manager;
    public final Object contactInfo;

    public EnterRegionNotifier(Object obj, Object obj2) {
        this.manager = obj;
        this.contactInfo = obj2;
    }

    /**
     * listener is not checked here, so it must be non-null when call() runs.
     */
    @Override // jp.co.bradavio.AIBeaconSDK.AICallbacks$Callable
    public final void call() {
        ((AIBeaconManager) this.manager).listener.didEnterRegionOfAiBeacon((AIContactInfo) this.contactInfo);
    }
}
