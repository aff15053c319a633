package jp.co.bradavio.AIBeaconSDK;

/**
 * Reports didRangeAiBeacons to the listener. listener is not checked, so it must be non-null.
 */
public final class RangedAiBeaconsNotifier implements AICallbacks.Callable {
    public final AIBeaconManager f$0;

    public RangedAiBeaconsNotifier(AIBeaconManager aIBeaconManager) {
        this.f$0 = aIBeaconManager;
    }

    @Override // jp.co.bradavio.AIBeaconSDK.AICallbacks$Callable
    public final void call() {
        this.f$0.listener.didRangeAiBeacons();
    }
}
