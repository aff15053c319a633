/*
 * Holds the shared upload state and starts a repeating daemon timer that fires the contact upload
 * task once an hour. The isSendingToServer flag is set by that timer task and cleared by the send
 * task, so only one upload is started at a time. serverTransmissionTimer records that the timer
 * already exists.
 */
package jp.co.bradavio.AIBeaconSDK;

import java.util.Timer;
import java.util.TimerTask;

public final class  AIContactInfoManager {

    public AIContactInfoManager() {
        this.isSendingToServer = false;

        AIContactInfoManager.DebugLog();
        AIContactInfoManager.DebugLog();
        AIContactInfoManager.DebugLog();
        AIContactInfoManager.DebugLog();

        this.serverTransmissionTimer = null;
    }

    /**
     * Looks up the build-config flag named "DEBUG_AIContactInfoManager" through AIUtils; the debug
     * points of the contact upload path call this.
     */
    public static void DebugLog() {
        AIUtils.getBuildConfigBoolean("DEBUG_" + AIContactInfoManager.class.getSimpleName());
    }

    public static final AIContactInfoManager instance = new AIContactInfoManager();

    /**
     * Seconds between uploads; it is multiplied by 1000 for the timer.
     */
    public final int serverTransmissionCycle = 3600;
    public boolean isSendingToServer = false;
    public Timer serverTransmissionTimer = null;

    public static void startCollectionOfContactInfo() {

        AIContactInfoManager.DebugLog();

        AIContactInfoManager thisObject = AIContactInfoManager.instance;

        // Only the first call creates the timer; later calls take the else branch and change
        // nothing.
        if(thisObject.serverTransmissionTimer == null) {

            AIContactInfoManager.DebugLog();

            // 3600 * 1000 gives 3,600,000 ms. That value is used both as the first delay and as
            // the period, so the first upload comes an hour after start, not at once.
            long delay = (long)AIUtils.doubleToLong((double)(thisObject.serverTransmissionCycle) * 1000);
            long period = delay;

            TimerTask task = new AIContactInfoSendTimerTask();
            boolean isDaemonThread = true;

            // A daemon timer thread does not keep the process alive on its own.
            Timer timer = new Timer(isDaemonThread);

            timer.schedule(task, delay, period);

            thisObject.serverTransmissionTimer = timer;

        } else {

            AIContactInfoManager.DebugLog();
        }
    } // public static void startCollectionOfContactInfo
}
