/*
 * Location listener that logs each received position at error level and keeps no state.
 */
package com.norbelia.total.lificycler

import android.location.Location
import android.location.LocationListener
import android.util.Log

class MyLocationListener : LocationListener {

    private val TAG = "MyLocationListener"

    override fun onLocationChanged(p0: Location) {
        Log.e( TAG, "onLocationChanged: "+p0 )
    }

}
