/*
 * Timer task that runs one detection pass, aiBeaconDetection(false), on the timer's thread each
 * time the timer fires.
 */
package jp.co.bradavio.AIBeaconSDK;

import java.util.TimerTask;

public final class DetectionTimerTask extends TimerTask {
    public final AIBeaconManager manager;

    public DetectionTimerTask(AIBeaconManager aIBeaconManager) {
        this.manager = aIBeaconManager;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        this.manager.aiBeaconDetection(false);
    }
}
