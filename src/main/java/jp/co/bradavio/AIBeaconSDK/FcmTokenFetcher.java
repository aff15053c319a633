/*
 * Fetches a Firebase Cloud Messaging token and reports the result to a callback. If the Firebase
 * Messaging class is present, it takes the "AIBeaconFCM" Firebase app, or else the default one,
 * and reads its sender ID. It then runs the token task on a new HandlerThread while the calling
 * thread waits. A non-null token is saved in shared preferences. The callback gets an error for a
 * null or empty token and null otherwise, including when Firebase Messaging is absent.
 */
package jp.co.bradavio.AIBeaconSDK;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Semaphore;

public final class FcmTokenFetcher implements Runnable {
    public final AICallbacks.WithError callback;

    public FcmTokenFetcher(TransferRegisterCompletion callback) {
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String gcmSenderId;
        Error error;
        boolean hasFirebaseMessaging = AIUtils.existsClass("com.google.firebase.messaging.FirebaseMessaging");
        Error error2 = null;
        if (hasFirebaseMessaging) {
            FirebaseApp firebaseApp = null;
            try {
                firebaseApp = FirebaseApp.getInstance("AIBeaconFCM");
            } catch (IllegalStateException e) {
                try {
                    e.getMessage();
                    firebaseApp = FirebaseApp.getInstance();
                } catch (IllegalStateException e2) {
                    e2.getMessage();
                }
            }
            // With neither app available the sender ID stays null, and the token task still runs
            // with it.
            if (firebaseApp == null) {
                gcmSenderId = null;
            } else {
                FirebaseOptions firebaseOptions = firebaseApp.getOptions();
                Objects.toString(firebaseOptions);
                gcmSenderId = firebaseOptions.getGcmSenderId();
            }
            AIFCMTokenContainer tokenContainer = new AIFCMTokenContainer();
            AIFCMTokenCallable fetchTokenTask = new AIFCMTokenCallable(tokenContainer, gcmSenderId);
            // Starts with zero permits, so acquire blocks until the posted task releases after
            // fetching; the thread then quits itself.
            Semaphore semaphore = new Semaphore(0);
            HandlerThread handlerThread = new HandlerThread(UUID.randomUUID().toString());
            handlerThread.start();
            new Handler(handlerThread.getLooper()).post(() -> { fetchTokenTask.call(); semaphore.release(); handlerThread.quit(); });
            try {
                semaphore.acquire();
            } catch (InterruptedException e3) {
                e3.getMessage();
                AIUtils.DebugLog();
            }
            String fcmRegistrationToken = tokenContainer.token.value;
            if (fcmRegistrationToken == null) {
                error = new Error("fcmRegistrationToken is null");
            } else if (!fcmRegistrationToken.isEmpty()) {
                error = null;
            } else {
                error = new Error("fcmRegistrationToken is empty");
            }
            AIUtils.DebugLog();
            error2 = error;
            // An empty token is stored too, though it is reported as an error.
            if (fcmRegistrationToken != null) {
                SharedPreferences sharedPreferences = AIUtils.getSharedPreference(AIBeaconApplication.applicationContext);
                if (sharedPreferences != null) {
                    sharedPreferences.edit().putString("StoredFcmRegistrationToken", fcmRegistrationToken).commit();
                }
            }
        }
        this.callback.call(error2);
    }
}
