package jp.co.bradavio.AIBeaconSDK;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Collects the device location on a timer, written from its callers (AIBeaconManager,
 * AIBeaconActivityLifecycleCallbacks, AIBeaconJobServiceCallback). Each tick keeps the last known
 * location in lastLocationInfo; after restartAibeaconMonitoringAtUpdateLocation() a changed
 * location restarts AIBeacon detection on the main thread. Intervals are in seconds, and the one
 * for the current app state (AIBeaconApplication.getAppStatus) is used.
 */
public final class AILocationManager {
    public static final AILocationManager instance = new AILocationManager();

    public Timer collectingLocationInformationTimer = null;
    /** No server takes the collected locations, so this timer is never started here. */
    public Timer collectedLocationInformationServerSendingTimer = null;
    public long collectingLocationInformationLastExecutedAt = 0L;
    public double locationInformationCollectionInterval = 900.0;
    public double locationInformationCollectionIntervalInBackground = 3600.0;
    public boolean isRestartingAibeaconMonitoringAtUpdateLocation = false;
    public AILocationInfo lastLocationInfo = null;

    /**
     * Starts the collection timer unless it runs already; immediately makes the first tick run now
     * instead of after one interval.
     */
    public synchronized void startCollectingLocationInformation(boolean immediately) {
        if (this.collectingLocationInformationTimer != null) {
            return;
        }
        boolean inBackground = AIBeaconApplication.getAppStatus() == AIBeaconApplication.AppStatus.BACKGROUND;
        long period = AIUtils.doubleToLong((inBackground ? this.locationInformationCollectionIntervalInBackground : this.locationInformationCollectionInterval) * 1000);
        Timer timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                collectLocationInformation();
            }
        }, immediately ? 0L : period, period);
        this.collectingLocationInformationTimer = timer;
    }

    public synchronized void stopCollectingLocationInformation() {
        if (this.collectingLocationInformationTimer != null) {
            this.collectingLocationInformationTimer.cancel();
            this.collectingLocationInformationTimer = null;
        }
        if (this.collectedLocationInformationServerSendingTimer != null) {
            this.collectedLocationInformationServerSendingTimer.cancel();
            this.collectedLocationInformationServerSendingTimer = null;
        }
    }

    public void restartAibeaconMonitoringAtUpdateLocation() {
        this.isRestartingAibeaconMonitoringAtUpdateLocation = true;
    }

    /** One tick: reads the last known location from the enabled providers. */
    public void collectLocationInformation() {
        this.collectingLocationInformationLastExecutedAt = AIUtils.getUnixTime();
        Context context = AIBeaconManager.getContext();
        if (context == null) {
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        Location location = null;
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location candidate = locationManager.getLastKnownLocation(provider);
                if (candidate != null && (location == null || candidate.getTime() > location.getTime())) {
                    location = candidate;
                }
            }
        } catch (SecurityException e) {
            AIUtils.DebugLog(e.getMessage());
        }
        if (location == null) {
            return;
        }
        AILocationInfo previous = this.lastLocationInfo;
        this.lastLocationInfo = new AILocationInfo(location.getLatitude(), location.getLongitude(), AIUtils.getUnixTime());
        boolean moved = previous != null && (previous.lat != location.getLatitude() || previous.lon != location.getLongitude());
        if (moved && this.isRestartingAibeaconMonitoringAtUpdateLocation) {
            AIBeaconManager manager = AIBeaconManager.sharedInstance();
            if (manager.isAiBeaconDetectionStarted) {
                new Handler(Looper.getMainLooper()).post(manager::restartAiBeaconDetection);
            }
        }
    }
}
