package com.norbelia.total.lificycler

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.norbelia.total.utils.LL

/**
 * Follows the device position while its owner is started: on start the last known fix (if any) is
 * handed to [listener] at once and updates are requested from every enabled provider; on stop the
 * updates are removed. The caller asks for the location permission before adding it.
 */
class MyLocationObserver(
    context: Context,
    private val listener: LocationListener
) : DefaultLifecycleObserver {

    private val TAG = "MyLocationObserver"

    private val locationManager =
        context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

    @SuppressLint("MissingPermission")
    override fun onStart(owner: LifecycleOwner) {
        val lm = locationManager ?: return
        try {
            val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
                .filter { lm.isProviderEnabled(it) }
            // The most precise fix already known is reported first, so the page need not wait.
            providers.mapNotNull { lm.getLastKnownLocation(it) }
                .minByOrNull { it.accuracy }
                ?.let { listener.onLocationChanged(it) }
            providers.forEach {
                lm.requestLocationUpdates(it, MIN_TIME_MS, MIN_DISTANCE_M, listener, Looper.getMainLooper())
            }
        } catch (e: SecurityException) {
            LL.e(TAG, "location permission missing: ${e.message}")
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        locationManager?.removeUpdates(listener)
    }

    private companion object {
        const val MIN_TIME_MS = 10 * 60 * 1000L
        const val MIN_DISTANCE_M = 1000f
    }
}
