/*
 * Holds what ContactInfoResponseHandler needs: beaconManager's insideBeacons list is searched by
 * beaconId, manager goes into the notification-sent update, and contactInfo is what the entry
 * listener receives.
 */
package jp.co.bradavio.AIBeaconSDK;

public final class ContactInfoRequest {
    public final AIBeaconManager manager;
    public final AIBeaconManager beaconManager;
    public final String beaconId;
    public final AIContactInfo contactInfo;

    public ContactInfoRequest(AIBeaconManager aIBeaconManager, AIBeaconManager aIBeaconManager2, String beaconId, DetectedContactInfo contactInfo) {
        this.manager = aIBeaconManager;
        this.beaconManager = aIBeaconManager2;
        this.beaconId = beaconId;
        this.contactInfo = contactInfo;
    }
}
