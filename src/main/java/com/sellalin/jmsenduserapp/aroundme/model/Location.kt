/*
 * Holds a latitude/longitude pair with an optional name. It measures the distance to another point
 * through Android's Location.distanceTo and converts itself to a Maps LatLng. The WLMap extension
 * builds one from the default coordinates only when both are set.
 */
package com.sellalin.jmsenduserapp.aroundme.model

import com.google.android.gms.maps.model.LatLng
import com.brivemex.common.whitelabel.model.WLMap

data class Location(
        val latitude: Double,
        val longitude: Double,
        val name: String?) {

    constructor(latitude: Double, longitude: Double) : this(latitude, longitude, null)

    fun distanceTo(secondLocation: Location, distanceUnit: DistanceUnit): Float {
        val thisLocation = android.location.Location("")
        thisLocation.latitude = latitude
        thisLocation.longitude = longitude
        val otherLocation = android.location.Location("")
        otherLocation.latitude = secondLocation.latitude
        otherLocation.longitude = secondLocation.longitude
        // Android gives the distance in meters; for KILOMETERS it is divided by 1000, so 1500 m
        // becomes 1.5.
        val rawDistanceInMeters = thisLocation.distanceTo(otherLocation)
        return when (distanceUnit) {
            DistanceUnit.KILOMETERS -> rawDistanceInMeters / 1000
            DistanceUnit.METERS -> rawDistanceInMeters
        }
    }

    fun toLatLng(): LatLng {
        return LatLng(latitude, longitude)
    }

    enum class DistanceUnit {
        METERS, KILOMETERS
    }
}


fun WLMap.toLocation(): Location? {
    // A missing latitude or longitude yields null rather than a point at a partial position.
    if(defaultLatitude == null || defaultLongitude == null) return null
    return Location(defaultLatitude!!,defaultLongitude!!)
}
