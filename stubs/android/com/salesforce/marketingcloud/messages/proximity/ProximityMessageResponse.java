// Stand-in for the Marketing Cloud beacon answer (com.salesforce.marketingcloud.messages.proximity.ProximityMessageResponse),
// written from BaseApp.onProximityMessageResponse, which walks its beacons.
package com.salesforce.marketingcloud.messages.proximity;

import com.salesforce.marketingcloud.messages.Region;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProximityMessageResponse {

    private final List<Region> beacons;

    public ProximityMessageResponse(List<Region> beacons) {
        this.beacons = Collections.unmodifiableList(new ArrayList<>(beacons));
    }

    public List<Region> getBeacons() {
        return beacons;
    }
}
