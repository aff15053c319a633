package jp.co.bradavio.AIBeaconSDK;

import java.util.TimerTask;

/**
 * Timer task that reruns aiBeaconDetection(false) on each tick, on the timer's own thread.
 */
public final class DetectionTimerTask extends TimerTask {
    public final AIBeaconManager manager;
    public final AIBeaconManager self;

    public DetectionTimerTask(AIBeaconManager aIBeaconManager, AIBeaconManager self) {
        this.manager = aIBeaconManager;
        this.self = self;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        this.self.aiBeaconDetection(false);
    }
}
