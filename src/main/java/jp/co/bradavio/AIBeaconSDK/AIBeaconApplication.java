/*
 * An Application subclass that, on process start, stores the application context, registers the
 * activity lifecycle callbacks that track app status, gives the context to AIBeaconManager and
 * registers an AIBeaconReceiver for Bluetooth adapter state changes. getAppStatus reads the status
 * those callbacks keep.
 */
package jp.co.bradavio.AIBeaconSDK;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;

import java.util.Objects;

public class AIBeaconApplication extends Application {
    public static Context applicationContext;
    public static AIBeaconManager aiBeaconManagerInstance;

    public static AIBeaconApplication.AppStatus getAppStatus() {
        return AIBeaconActivityLifecycleCallbacks.instance.appStatus;
    }

    public AIBeaconApplication() {
    }

    public void onCreate() {
        super.onCreate();
        Objects.toString(this);
        // Keeps a context that is already set instead of replacing it.
        if (applicationContext == null) {
            applicationContext = this.getApplicationContext();
        }

        this.registerActivityLifecycleCallbacks(AIBeaconActivityLifecycleCallbacks.instance);
        Context applicationContext = this.getApplicationContext();
        AIBeaconManager manager = AIBeaconManager.sharedInstance();
        Objects.toString(applicationContext);
        try {
            // If getApplicationContext is not an Application, the manager's context stays as it
            // was. The error is logged only in debug mode.
            manager.applicationContext = (Application) applicationContext;
        } catch (ClassCastException exception) {
            if (manager.isDebugEnabled) {
                AILogger.e(-1, "[DEBUG] Could not get ApplicationContext.");
            }
        }

        IntentFilter intentFilterForBluetoothStateChangedAction = new IntentFilter();
        intentFilterForBluetoothStateChangedAction.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        AIBeaconReceiver aiBeaconReceiver = new AIBeaconReceiver();
        // The receiver is registered here and never unregistered in this class.
        this.registerReceiver(aiBeaconReceiver, intentFilterForBluetoothStateChangedAction);
    }

    public enum AppStatus {
        BACKGROUND,
        RETURNED_TO_FOREGROUND,
        FOREGROUND;

        private AppStatus() {
        }
    }
}
