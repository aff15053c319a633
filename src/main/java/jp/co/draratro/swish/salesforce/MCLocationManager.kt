/*
 * Holds mutable lists of beacons and geofences in one process-wide object, ourInstance;
 * getInstance always returns that same object.
 */
package jp.co.draratro.swish.salesforce

class MCLocationManager {

    companion object {
        @JvmField
        val ourInstance = MCLocationManager()

        fun getInstance(): MCLocationManager? = ourInstance
    }

    var beacons = arrayListOf<MCBeacon>()
    var geofences = arrayListOf<MCGeofence>()
}
