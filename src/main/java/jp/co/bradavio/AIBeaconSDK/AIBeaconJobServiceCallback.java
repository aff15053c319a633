package jp.co.bradavio.AIBeaconSDK;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

/**
 * call() is run from AIBeaconJobService once the service starts. then() forwards Remote Config
 * containers.
 */
public final class AIBeaconJobServiceCallback implements SuccessContinuation, AICallbacks.Callable {
    public AIBeaconJobServiceCallback() {
    }

    @Override
    public Task then(Object o) {
        return FirebaseRemoteConfig.$r8$lambda$Zxj7vj2VFSzqm5ULSomVu6gUxlM((ConfigContainer) o);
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
