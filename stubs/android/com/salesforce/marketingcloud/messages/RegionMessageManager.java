// Stand-in for the Marketing Cloud SDK's region messaging (com.salesforce.marketingcloud.messages.RegionMessageManager),
// written from BaseApp, which implements both listener interfaces and registers itself once the SDK is ready.
// Geofencing and beacons are not simulated, so registering keeps nothing and the stand-in SDK never calls them.
package com.salesforce.marketingcloud.messages;

import com.salesforce.marketingcloud.messages.geofence.GeofenceMessageResponse;
import com.salesforce.marketingcloud.messages.proximity.ProximityMessageResponse;

public interface RegionMessageManager {

    default void registerGeofenceMessageResponseListener(GeofenceMessageResponseListener listener) {
    }

    default void registerProximityMessageResponseListener(ProximityMessageResponseListener listener) {
    }

    interface GeofenceMessageResponseListener {
        void onGeofenceMessageResponse(GeofenceMessageResponse response);
    }

    interface ProximityMessageResponseListener {
        void onProximityMessageResponse(ProximityMessageResponse response);
    }
}
