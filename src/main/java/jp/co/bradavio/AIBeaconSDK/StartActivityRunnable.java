package jp.co.bradavio.AIBeaconSDK;

import android.content.Intent;

/**
 * Starts the intent from the manager's stored context when run. Intent flags are set by whoever
 * builds the intent.
 */
public final class StartActivityRunnable implements Runnable {
    public final AIBeaconManager f$0;
    public final Intent f$1;

    public StartActivityRunnable(AIBeaconManager aIBeaconManager, Intent intent) {
        this.f$0 = aIBeaconManager;
        this.f$1 = intent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.f$0.context.startActivity(this.f$1);
    }
}
