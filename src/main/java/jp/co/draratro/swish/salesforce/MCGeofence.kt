/*
 * Geofence record with a name, a center and a radius; every field has a default.
 */
package jp.co.draratro.swish.salesforce

import com.google.android.gms.maps.model.LatLng

data class MCGeofence(
        val name: String? = null,
        val coordinate: LatLng? = null,
        val radius: Int = 0
)
