package jp.co.bradavio.AIBeaconSDK;

/**
 * call() is run from AIBeaconJobService once the service starts. (The R8-merged Remote Config
 * SuccessContinuation role, then(), is dropped.)
 */
public final class AIBeaconJobServiceCallback implements AICallbacks.Callable {
    public AIBeaconJobServiceCallback() {
    }

    public void call() {
        AILocationManager locationManager = AILocationManager.instance;
        boolean isInBackground = AIBeaconApplication.getAppStatus() == AIBeaconApplication.AppStatus.BACKGROUND;
        long timestamp = AIUtils.getUnixTime();
        long lastExecutedAt = locationManager.collectingLocationInformationLastExecutedAt;
        double updateLimit = locationManager.locationInformationCollectionInterval;
        if (isInBackground) {
            updateLimit = locationManager.locationInformationCollectionIntervalInBackground;
        }

        // Restart collection if it never ran or the interval has elapsed
        if (lastExecutedAt == 0L || (long) updateLimit < timestamp - lastExecutedAt) {
            locationManager.stopCollectingLocationInformation();
            locationManager.startCollectingLocationInformation(true);
        }

        // Detection restarts on every call, even when collection was not restarted.
        AIBeaconManager.sharedInstance().restartAiBeaconDetection();
    }
}
