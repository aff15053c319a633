package jp.co.bradavio.AIBeaconSDK;

/**
 * Holds the context for a contact-info request: the managers, the beaconId to match in
 * insideBeacons, and the contact info built at detection.
 */
public final class ContactInfoRequest {
    public final AIBeaconManager f$0;
    public final AIBeaconManager f$1;
    public final String f$2;
    public final AIContactInfo f$3;

    public ContactInfoRequest(AIBeaconManager aIBeaconManager, AIBeaconManager aIBeaconManager2, String beaconId, DetectedContactInfo contactInfo) {
        this.f$0 = aIBeaconManager;
        this.f$1 = aIBeaconManager2;
        this.f$2 = beaconId;
        this.f$3 = contactInfo;
    }
}
