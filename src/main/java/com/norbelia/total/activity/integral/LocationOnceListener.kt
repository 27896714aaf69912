/*
 * Listens for a single location fix: on the first update it unregisters itself from the
 * LocationManager and passes latitude and longitude to the callback. Provider enable and disable
 * events are ignored.
 */
package com.norbelia.total.activity.integral

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager

class LocationOnceListener(
    private val locationManager: LocationManager,
    private val callback: (Double, Double) -> Unit,
) : LocationListener {
    @Suppress("DEPRECATION")
    override fun onProviderEnabled(provider: String) {}
    @Suppress("DEPRECATION")
    override fun onProviderDisabled(provider: String) {}
    override fun onLocationChanged(location: Location) {
        // Unregistering first means later updates do not reach the callback, even if the callback
        // throws.
        locationManager.removeUpdates(this)
        callback(location.latitude, location.longitude)
    }
}
