/*
 * Callable that reports a region exit to the manager's listener; the fields are cast on call, so
 * they must hold an AIBeaconManager and an AIContactInfo.
 */
package jp.co.bradavio.AIBeaconSDK;

public final class ExitRegionNotifier implements AICallbacks.Callable {
    public final Object manager;
    public final Object contactInfo;

    public ExitRegionNotifier(Object obj, Object obj2) {
        this.manager = obj;
        this.contactInfo = obj2;
    }

    @Override // jp.co.bradavio.AIBeaconSDK.AICallbacks$Callable
    public final void call() {
        ((AIBeaconManager) this.manager).listener.didExitRegionOfAiBeacon((AIContactInfo) this.contactInfo);
    }
}
