/*
 * Network state and the system network settings page.
 */
package com.norbelia.total.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings

/**
 * Keeps no state; the check reads the capabilities of the active network on the Context passed in,
 * and the settings helper tries the wireless page before the general one.
 */
object NetworkUtil {

    /**
     * True while the active network offers internet access.
     */
    fun isNetWorkEnable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val network = manager.activeNetwork ?: return false
        val capabilities = manager.getNetworkCapabilities(network) ?: return false
        // INTERNET only says the network claims internet access, not that it has been validated,
        // so a network behind a captive portal still returns true.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Opens the system's network settings.
     */
    fun GoSetting(context: Context) {
        val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
        // NEW_TASK lets a non-Activity context, such as the application, start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
