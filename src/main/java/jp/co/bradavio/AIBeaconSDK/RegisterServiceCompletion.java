package jp.co.bradavio.AIBeaconSDK;

import android.content.SharedPreferences;
import android.os.Build;

/**
 * Completion handler for device registration. On success it records the state the registration
 * succeeded with. Either way it reports to the listener, if one is set.
 */
public final class RegisterServiceCompletion implements AICallbacks.WithError {
    public final AIBeaconManager f$0;
    public final SharedPreferences f$1;
    public final String f$2;
    public final long f$3;

    public RegisterServiceCompletion(AIBeaconManager beaconManager, SharedPreferences sharedPreferences, String registrationToken, long requestTime) {
        this.f$0 = beaconManager;
        this.f$1 = sharedPreferences;
        this.f$2 = registrationToken;
        this.f$3 = requestTime;
    }

    @Override // jp.co.bradavio.AIBeaconSDK.AICallbacks$WithError
    public final void call(Error error) {
        AIBeaconManager beaconManager = this.f$0;
        SharedPreferences sharedPreferences = this.f$1;
        if (beaconManager.isDebugEnabled) {
            AILogger.i("[DEBUG] AAID: " + (sharedPreferences != null ? sharedPreferences.getString("mA6SZVdQtyg95hy8", "") : ""));
        }
        // A null error means success. The OS level, the SDK version "1.11.0", the token and the
        // request time are saved together.
        if (error == null) {
            if (sharedPreferences != null) {
                // commit() writes synchronously, so these values are on disk before the listener
                // is notified.
                sharedPreferences.edit()
                        .putInt("OldOsVersion", Build.VERSION.SDK_INT)
                        .putString("OldSdkVersion", "1.11.0")
                        .putString("OldRegistrationToken", this.f$2)
                        .putLong("RegisterServiceApiLastRequestTime", this.f$3)
                        .commit();
            }
            // Listener callbacks are posted through performOnMainThread rather than called
            // directly.
            if (beaconManager.listener != null) {
                AIUtils.performOnMainThread(() -> beaconManager.listener.registerServiceSucceeded());
            }
            if (beaconManager.isDebugEnabled) {
                AILogger.i("[DEBUG] Device registration completed.");
            }
        } else {
            String localizedMessage = error.getLocalizedMessage();
            if (beaconManager.listener != null) {
                AIUtils.performOnMainThread(new RegisterFailedNotifier(beaconManager, localizedMessage));
            }
            if (beaconManager.isDebugEnabled) {
                AILogger.e(-1, "[DEBUG] Device registration failed. (" + localizedMessage + ")");
            }
        }
        // Both flags are reset on success and on failure. Moving them into one branch would leave
        // a failed or successful request marked as in progress.
        beaconManager.isRequestingRegisterServiceApi = false;
        beaconManager.isFirstRequestedRegisterServiceApi = true;
    }
}
