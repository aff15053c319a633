// Stand-in for the Marketing Cloud geofence answer (com.salesforce.marketingcloud.messages.geofence.GeofenceMessageResponse),
// written from BaseApp.onGeofenceMessageResponse, which walks its fences.
package com.salesforce.marketingcloud.messages.geofence;

import com.salesforce.marketingcloud.messages.Region;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeofenceMessageResponse {

    private final List<Region> fences;

    public GeofenceMessageResponse(List<Region> fences) {
        this.fences = Collections.unmodifiableList(new ArrayList<>(fences));
    }

    public List<Region> getFences() {
        return fences;
    }
}
