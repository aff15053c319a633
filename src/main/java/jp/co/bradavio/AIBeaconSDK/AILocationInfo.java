/*
 * Plain value for one location fix, holding latitude, longitude and a time that match the lat, lon
 * and time columns of location_info. toString prints all three.
 */
package jp.co.bradavio.AIBeaconSDK;

public final class AILocationInfo {
    public double lat = 0.0;
    public double lon = 0.0;
    public long time = 0;

    public AILocationInfo() {
    }

    public AILocationInfo(double lat, double lon, long time) {
        super();

        this.lat = lat;
        this.lon = lon;
        this.time = time;
    }


    @Override
    public final String toString() {
        return "<AILocationInfo> {lat=\"" + this.lat + "\"" + ",lon=\"" + this.lon + "\"" + ",time=" + this.time + "}";
    }
}
