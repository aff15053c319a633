// Stand-in for the Marketing Cloud SDK's region messaging listeners (com.salesforce.marketingcloud.messages.RegionMessageManager),
// written from BaseApp, which implements both listener interfaces. Geofencing and beacons are not simulated,
// so the stand-in SDK never calls them.
package com.salesforce.marketingcloud.messages;

import com.salesforce.marketingcloud.messages.geofence.GeofenceMessageResponse;
import com.salesforce.marketingcloud.messages.proximity.ProximityMessageResponse;

public interface RegionMessageManager {

    interface GeofenceMessageResponseListener {
        void onGeofenceMessageResponse(GeofenceMessageResponse response);
    }

    interface ProximityMessageResponseListener {
        void onProximityMessageResponse(ProximityMessageResponse response);
    }
}
