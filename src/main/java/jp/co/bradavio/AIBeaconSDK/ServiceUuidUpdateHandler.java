/*
 * Receives a service UUID string and clears the get-info request flag first. For a non-null,
 * non-empty string it records the update time and hands the UUID to manager. It then prepares
 * beacon use on beaconManager and restarts contact-info collection, location collection and beacon
 * monitoring, in that order.
 */
package jp.co.bradavio.AIBeaconSDK;

import android.content.SharedPreferences;

public final class ServiceUuidUpdateHandler implements AICallbacks.WithString {
    public final AIBeaconManager manager;
    public final AIBeaconManager beaconManager;
    public final SharedPreferences sharedPreferences;

    public ServiceUuidUpdateHandler(AIBeaconManager aIBeaconManager, AIBeaconManager aIBeaconManager2, SharedPreferences sharedPreferences) {
        this.manager = aIBeaconManager;
        this.beaconManager = aIBeaconManager2;
        this.sharedPreferences = sharedPreferences;
    }

    @Override // jp.co.bradavio.AIBeaconSDK.AICallbacks$WithString
    public final void call(String str) {
        AIBeaconManager aIBeaconManager = this.beaconManager;
        try {
            aIBeaconManager.isRequestingGetInfoApi = false;
            // A null or empty string only clears the flag; nothing is stored or restarted.
            if (str != null && !str.isEmpty()) {
                try {
                    SharedPreferences sharedPreferences = this.sharedPreferences;
                    if (sharedPreferences != null) {
                        sharedPreferences.edit().putLong("AiBeaconServiceUuidLastUpdatedTime", AIUtils.getUnixTime()).commit();
                    }
                    this.manager.updateAIBeaconUUID(str);
                    aIBeaconManager.prepareUseAiBeacon();
                    AIContactInfoManager.instance.startCollectionOfContactInfo();
                    AILocationManager aILocationManager = AILocationManager.instance;
                    aILocationManager.startCollectingLocationInformation(true);
                    aILocationManager.restartAibeaconMonitoringAtUpdateLocation();
                } catch (Exception e) {
                    e.getMessage();
                    aIBeaconManager.isRequestingGetInfoApi = false;
                }
            }
        } catch (Exception e2) {
            e2.getMessage();
            aIBeaconManager.isRequestingGetInfoApi = false;
        }
    }
}
