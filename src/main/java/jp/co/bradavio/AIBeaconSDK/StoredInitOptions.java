/*
 * Reads the seven init options from the preferences once, in the constructor, and holds them as
 * boxed values under their short keys, so the map does not follow later writes to the preferences.
 * Each entry pairs a short key with the same key behind the prefix, so a new option needs its own
 * put with both spellings and a default.
 */
package jp.co.bradavio.AIBeaconSDK;

import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Snapshot of the stored init options, keyed without the "AIBeaconManager.info." prefix used in
 * preferences. Both DefaultReturnValue flags default to true, the scan type defaults to 0, and all
 * the others default to false. With null preferences the map is empty.
 */
class StoredInitOptions extends HashMap<String, Object> {
    /**
     * Kept, but not read again after construction.
     */
    final SharedPreferences sharedPref;

    public StoredInitOptions(SharedPreferences sharedPreferences) {
        this.sharedPref = sharedPreferences;
        if (sharedPreferences != null) {
            // A key never written to the preferences still appears here, holding its default.
            put("kAIBeaconManagerInitOptionKeyWillReceiveNotificationDefaultReturnValue", Boolean.valueOf(sharedPreferences.getBoolean("AIBeaconManager.info.kAIBeaconManagerInitOptionKeyWillReceiveNotificationDefaultReturnValue", true)));
            put("kAIBeaconManagerInitOptionKeyWillShowNotificationMessageDefaultReturnValue", Boolean.valueOf(sharedPreferences.getBoolean("AIBeaconManager.info.kAIBeaconManagerInitOptionKeyWillShowNotificationMessageDefaultReturnValue", true)));
            put("kAIBeaconManagerInitOptionKeyDisplayNotificationOnlyWhenMonitoringStarted", Boolean.valueOf(sharedPreferences.getBoolean("AIBeaconManager.info.kAIBeaconManagerInitOptionKeyDisplayNotificationOnlyWhenMonitoringStarted", false)));
            put("kAIBeaconManagerInitOptionKeyAutoServiceRegistrationEnabled", Boolean.valueOf(sharedPreferences.getBoolean("AIBeaconManager.info.kAIBeaconManagerInitOptionKeyAutoServiceRegistrationEnabled", false)));
            // Stored as an int, so readers of this key get an Integer rather than a Boolean.
            put("kAIBeaconManagerInitOptionKeyAiBeaconScanOperationType", Integer.valueOf(sharedPreferences.getInt("AIBeaconManager.info.kAIBeaconManagerInitOptionKeyAiBeaconScanOperationType", 0)));
            put("kAIBeaconManagerInitOptionKeyPushNotificationEnabled", Boolean.valueOf(sharedPreferences.getBoolean("AIBeaconManager.info.kAIBeaconManagerInitOptionKeyPushNotificationEnabled", false)));
            put("kAIBeaconManagerInitOptionKeyDebugEnabled", Boolean.valueOf(sharedPreferences.getBoolean("AIBeaconManager.info.kAIBeaconManagerInitOptionKeyDebugEnabled", false)));
        }
    }
}
