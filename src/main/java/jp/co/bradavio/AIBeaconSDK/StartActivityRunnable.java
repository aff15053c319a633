/*
 * Runnable that starts the given Intent's activity from the manager's context each time it runs,
 * so the launch can be handed to a thread or handler as a task.
 */
package jp.co.bradavio.AIBeaconSDK;

import android.content.Intent;

public final class StartActivityRunnable implements Runnable {
    public final AIBeaconManager manager;
    public final Intent intent;

    public StartActivityRunnable(AIBeaconManager aIBeaconManager, Intent intent) {
        this.manager = aIBeaconManager;
        this.intent = intent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.manager.context.startActivity(this.intent);
    }
}
