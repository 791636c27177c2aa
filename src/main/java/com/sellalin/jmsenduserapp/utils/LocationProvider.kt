package com.sellalin.jmsenduserapp.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import com.brivemex.common.whitelabel.JWWhiteLabel
import com.google.android.gms.location.LocationListener
import com.sellalin.jmsenduserapp.aroundme.model.Location
import com.sellalin.jmsenduserapp.aroundme.model.toLocation
import timber.log.Timber

/**
 * Gives the device position to a listener from the GPS and network providers. Updates run between
 * registerForUpdates and unregisterForUpdates; without the location permission nothing is sent.
 */
class LocationProvider(context: Context, private val listener: LocationListener) {

    private val locationManager = context.applicationContext
        .getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private var lastLocation: android.location.Location? = null
    private var registered = false

    private val platformListener = android.location.LocationListener { location ->
        lastLocation = location
        listener.onLocationChanged(location)
    }

    fun isGPSEnabled(): Boolean = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

    /**
     * The newest fix received, or else the newest one the providers kept; null when there is none.
     */
    val lastKnowLocation: Location?
        @SuppressLint("MissingPermission")
        get() {
            val location = lastLocation ?: try {
                PROVIDERS.filter { locationManager.isProviderEnabled(it) }
                    .mapNotNull { locationManager.getLastKnownLocation(it) }
                    .maxByOrNull { it.time }
            } catch (e: SecurityException) {
                null
            }
            return location?.let { Location(it.latitude, it.longitude) }
        }

    /**
     * The last known location, or else the white-label map's default one.
     */
    val lastKnowOrDefaultLocation: Location?
        get() = lastKnowLocation ?: JWWhiteLabel.setup.map.toLocation()

    @SuppressLint("MissingPermission")
    fun registerForUpdates() {
        if (registered) return
        try {
            for (provider in PROVIDERS.filter { locationManager.isProviderEnabled(it) }) {
                locationManager.requestLocationUpdates(provider, MIN_TIME_MILLIS, MIN_DISTANCE_METERS,
                    platformListener, Looper.getMainLooper())
                registered = true
            }
        } catch (e: SecurityException) {
            Timber.w(e, "registerForUpdates: no location permission")
        }
    }

    fun unregisterForUpdates() {
        locationManager.removeUpdates(platformListener)
        registered = false
    }

    companion object {
        private val PROVIDERS = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        private const val MIN_TIME_MILLIS = 5000L
        private const val MIN_DISTANCE_METERS = 10f
    }
}
