/*
 * Runs on each timer tick. Unless an upload is already in progress, it sets isSendingToServer and
 * posts a new send task to the database manager's handler, so the upload runs on that handler's
 * thread rather than the timer thread.
 */
package jp.co.bradavio.AIBeaconSDK;

import android.os.Handler;

import java.util.TimerTask;

public final class AIContactInfoSendTimerTask extends TimerTask {

    public AIContactInfoSendTimerTask() {
    }

    @Override
    public final void run() {

        AIContactInfoManager thisObject = AIContactInfoManager.instance;

        // A tick that arrives during a running upload is dropped, not queued.
        if(thisObject.isSendingToServer == true) {

            AIContactInfoManager.DebugLog();

        } else {

            AIContactInfoManager.DebugLog();

            thisObject.isSendingToServer = true;

            Runnable task = new AIContactInfoSendTask();

            Handler handler = AIDatabaseManager.instance.handler;

            long delayMillis = 0;

            handler.postDelayed(task, delayMillis);
        }

    } // public final void run
}
