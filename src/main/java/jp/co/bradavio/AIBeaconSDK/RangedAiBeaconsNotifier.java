/*
 * Callable that tells the manager's listener that beacons were ranged; the listener must be
 * non-null when call runs.
 */
package jp.co.bradavio.AIBeaconSDK;

public final class RangedAiBeaconsNotifier implements AICallbacks.Callable {
    public final AIBeaconManager manager;

    public RangedAiBeaconsNotifier(AIBeaconManager aIBeaconManager) {
        this.manager = aIBeaconManager;
    }

    @Override // jp.co.bradavio.AIBeaconSDK.AICallbacks$Callable
    public final void call() {
        this.manager.listener.didRangeAiBeacons();
    }
}
