/*
 * Keeps a count of started activities to work out whether the app is in the background, just back
 * in the foreground, or in the foreground, and restarts SDK work when that changes.
 * AIBeaconApplication.onCreate registers the shared instance, and AIBeaconApplication.getAppStatus
 * reads its status. When the count rises to 1 after the very first launch, it re-registers the
 * service, restarts beacon monitoring and restarts location collection. When the count drops to 0,
 * it stops cycle detection and restarts location collection.
 */
package jp.co.bradavio.AIBeaconSDK;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Objects;
import java.util.Timer;

public final class AIBeaconActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Shared instance: AIBeaconApplication registers it as the lifecycle callback and reads
     * appStatus from it.
     */
    public static final AIBeaconActivityLifecycleCallbacks instance = new AIBeaconActivityLifecycleCallbacks();
    /**
     * Stays false until the first start, so the first launch is not treated as a return from the
     * background.
     */
    public boolean isActivityStarted;
    /**
     * Started activities not yet stopped. Android starts the next activity before it stops the
     * previous one, so moving from A to B gives 1, 2, 1 and never reaches 0.
     */
    public int running;
    /**
     * Starts as BACKGROUND because no activity has started yet.
     */
    public AIBeaconApplication.AppStatus appStatus;

    public AIBeaconActivityLifecycleCallbacks() {
        this.isActivityStarted = false;
        this.running = 0;
        this.appStatus = AIBeaconApplication.AppStatus.BACKGROUND;
    }

    public void onActivityCreated(Activity activity, Bundle bundle) {
        Objects.toString(activity);
        Objects.toString(bundle);
    }

    public void onActivityDestroyed(Activity activity) {
        Objects.toString(activity);
    }

    public void onActivityPaused(Activity activity) {
        Objects.toString(activity);
    }

    public void onActivityResumed(Activity activity) {
        Objects.toString(activity);
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Objects.toString(activity);
        Objects.toString(bundle);
    }

    public void onActivityStarted(Activity activity) {
        ++this.running;
        // Count just went from 0 to 1: the first visible activity after none were visible,
        // including the first launch.
        if (this.running == 1) {
            this.appStatus = AIBeaconApplication.AppStatus.RETURNED_TO_FOREGROUND;
            // On the first launch only the flag is set. Nothing was stopped yet, so nothing is
            // restarted.
            if (!this.isActivityStarted) {
                this.isActivityStarted = true;
            } else {
                AIBeaconManager manager = AIBeaconManager.sharedInstance();
                Objects.toString(manager);
                if (manager.isAutoServiceRegistrationEnabled) {
                    manager.transferRegisterService();
                }
                // Matches onActivityStopped, which stops detection for scan type 1 but leaves the
                // monitoring flag set, so monitoring resumes here.
                if (manager.aiBeaconScanOperationType == 1 && manager.isAiBeaconMonitoringStarted) {
                    manager.startAiBeaconMonitoring();
                }
                // Restart location collection with the interval for the current app state
                AILocationManager locationManager = AILocationManager.instance;
                Timer collectingLocationInformationTimer = locationManager.collectingLocationInformationTimer;
                if (collectingLocationInformationTimer != null) {
                    // A cancelled Timer cannot be given new tasks, so the field is also set to
                    // null after cancelling.
                    collectingLocationInformationTimer.cancel();
                    locationManager.collectingLocationInformationTimer = null;
                }
                Timer collectedLocationInformationServerSendingTimer = locationManager.collectedLocationInformationServerSendingTimer;
                if (collectedLocationInformationServerSendingTimer != null) {
                    collectedLocationInformationServerSendingTimer.cancel();
                    locationManager.collectedLocationInformationServerSendingTimer = null;
                }
                locationManager.startCollectingLocationInformation(false);
            }
        } else if (this.running > 1) {
            // Another activity started while one was already visible, so the app stays in the
            // foreground.
            this.appStatus = AIBeaconApplication.AppStatus.FOREGROUND;
        }

        Objects.toString(activity);
    }

    public void onActivityStopped(Activity activity) {
        --this.running;
        // The last started activity has stopped, so the app has gone to the background.
        if (this.running == 0) {
            this.appStatus = AIBeaconApplication.AppStatus.BACKGROUND;
            AIBeaconManager manager = AIBeaconManager.sharedInstance();
            Objects.toString(manager);
            if (manager.aiBeaconScanOperationType == 1) {
                // For scan type 1, only detection is stopped. The monitoring flag stays set for
                // the next return to the foreground.
                manager.stopCycleAiBeaconDetection();
            }
            // Restart location collection with the interval for the current app state
            AILocationManager locationManager = AILocationManager.instance;
            Timer collectingLocationInformationTimer = locationManager.collectingLocationInformationTimer;
            if (collectingLocationInformationTimer != null) {
                collectingLocationInformationTimer.cancel();
                locationManager.collectingLocationInformationTimer = null;
            }
            Timer collectedLocationInformationServerSendingTimer = locationManager.collectedLocationInformationServerSendingTimer;
            if (collectedLocationInformationServerSendingTimer != null) {
                collectedLocationInformationServerSendingTimer.cancel();
                locationManager.collectedLocationInformationServerSendingTimer = null;
            }
            locationManager.startCollectingLocationInformation(false);
        }
    }

}
