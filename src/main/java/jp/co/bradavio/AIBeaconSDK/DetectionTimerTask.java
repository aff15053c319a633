package jp.co.bradavio.AIBeaconSDK;

import java.util.TimerTask;

/**
 * Timer task that reruns aiBeaconDetection(false) on each tick, on the timer's own thread.
 */
public final class DetectionTimerTask extends TimerTask {
    public final AIBeaconManager this$0;
    public final AIBeaconManager val$self;

    public DetectionTimerTask(AIBeaconManager aIBeaconManager, AIBeaconManager self) {
        this.this$0 = aIBeaconManager;
        this.val$self = self;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        this.val$self.aiBeaconDetection(false);
    }
}
