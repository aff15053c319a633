package jp.co.bradavio.AIBeaconSDK;

import io.keen.client.java.KeenProject;

import java.util.EventListener;

/**
 * Events the SDK reports: service registration result, ranging, region entry or exit with
 * AIContactInfo, and notification events.
 */
public interface AIBeaconListener extends EventListener {
    void registerServiceSucceeded();

    void registerServiceFailed(String errorMessage);

    void didRangeAiBeacons();

    void didEnterRegionOfAiBeacon(AIContactInfo contactInfo);

    void didExitRegionOfAiBeacon(AIContactInfo contactInfo);

    void willShowNotificationMessage(KeenProject project);

    void shouldContactNotificationInquiry();
}
