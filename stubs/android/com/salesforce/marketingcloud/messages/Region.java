// Stand-in for a Marketing Cloud geofence or beacon region, written from BaseApp.onGeofenceMessageResponse and
// onProximityMessageResponse, which read center.latitude/longitude, name, radius and proximityUuid.
package com.salesforce.marketingcloud.messages;

public class Region {

    /** A point on the map. */
    public static class Center {
        private final double latitude;
        private final double longitude;

        public Center(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }

    private final String name;
    private final Center center;
    private final int radius;
    private final String proximityUuid;

    public Region(String name, Center center, int radius, String proximityUuid) {
        this.name = name;
        this.center = center;
        this.radius = radius;
        this.proximityUuid = proximityUuid;
    }

    public String getName() {
        return name;
    }

    public Center getCenter() {
        return center;
    }

    /** Radius in metres (geofences). */
    public int getRadius() {
        return radius;
    }

    /** Beacon UUID (beacon regions). */
    public String getProximityUuid() {
        return proximityUuid;
    }
}
