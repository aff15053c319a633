/*
 * A contact record made at detection time. unitId, proximity, rssi and beaconId come from the
 * arguments, enteredTime is the current Unix time, and lastProximity, exitedTime and stayedTime
 * start at zero.
 */
package jp.co.bradavio.AIBeaconSDK;

public final class DetectedContactInfo extends AIContactInfo {
    public final AIBeaconManager manager;

    public DetectedContactInfo(AIBeaconManager aIBeaconManager, String proximityUuid, int major, int minor, double accuracy, String unitId, int proximity, int rssi, String beaconId) {
        this.manager = aIBeaconManager;
        this.unitId = unitId;
        this.proximity = proximity;
        this.lastProximity = 0;
        this.rssi = rssi;
        this.enteredTime = AIUtils.getUnixTime();
        this.exitedTime = 0L;
        this.stayedTime = 0L;
        this.beaconId = beaconId;
    }
}
