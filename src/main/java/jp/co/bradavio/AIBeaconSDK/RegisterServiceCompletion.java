/*
 * Completion for device registration. On success it stores the OS level, SDK version string,
 * registration token and request time in shared preferences and reports success to the listener.
 * On error it reports the error's localized message instead. Listener calls are posted to the main
 * thread and skipped when no listener is set. Either way it then clears the in-progress flag and
 * marks that a first registration request has completed.
 */
package jp.co.bradavio.AIBeaconSDK;

import android.content.SharedPreferences;
import android.os.Build;

public final class RegisterServiceCompletion implements AICallbacks.WithError {
    public final AIBeaconManager beaconManager;
    public final SharedPreferences sharedPreferences;
    public final String registrationToken;
    public final long requestTime;

    public RegisterServiceCompletion(AIBeaconManager beaconManager, SharedPreferences sharedPreferences, String registrationToken, long requestTime) {
        this.beaconManager = beaconManager;
        this.sharedPreferences = sharedPreferences;
        this.registrationToken = registrationToken;
        this.requestTime = requestTime;
    }

    @Override // jp.co.bradavio.AIBeaconSDK.AICallbacks$WithError
    public final void call(Error error) {
        AIBeaconManager beaconManager = this.beaconManager;
        SharedPreferences sharedPreferences = this.sharedPreferences;
        if (beaconManager.isDebugEnabled) {
            // Debug logging prints the value stored under this key, or an empty string when
            // preferences are null or the key is absent.
            AILogger.i("[DEBUG] AAID: " + (sharedPreferences != null ? sharedPreferences.getString("mA6SZVdQtyg95hy8", "") : ""));
        }
        if (error == null) {
            if (sharedPreferences != null) {
                sharedPreferences.edit()
                        .putInt("OldOsVersion", Build.VERSION.SDK_INT)
                        .putString("OldSdkVersion", "1.11.0")
                        .putString("OldRegistrationToken", this.registrationToken)
                        .putLong("RegisterServiceApiLastRequestTime", this.requestTime)
                        .commit();
            }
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
        // Runs after either outcome, so a failed request also clears the in-progress flag and sets
        // the first-requested flag.
        beaconManager.isRequestingRegisterServiceApi = false;
        beaconManager.isFirstRequestedRegisterServiceApi = true;
    }
}
