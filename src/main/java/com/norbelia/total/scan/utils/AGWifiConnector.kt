/*
 * Joins a Wi-Fi network from an SSID, an optional password and an encryption label, taking a
 * different route depending on the Android version. connectToWifi tidies the input and hands it to
 * connectWifiApi29Plus on Android 10+ or to connectWifiLegacy on older versions. The Android 10+
 * route files a network request and binds the process to the network once the system offers it.
 * The legacy route adds a WifiConfiguration and tells WifiManager to switch to it. activeCallback
 * is the only state and persists across calls, so each new Android 10+ attempt first releases the
 * previous request. Failures go to onError, and on several paths they also open the system Wi-Fi
 * settings screen.
 */
package com.norbelia.total.scan.utils

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.provider.Settings

object AGWifiConnector {

    // The request from the latest Android 10+ attempt; released before a new attempt is made.
    @Volatile
    private var activeCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * On Android 10+, onSuccess runs only later, once the system reports the network as available,
     * so callers should not expect an immediate result.
     */
    fun connectToWifi(
        context: Context,
        ssid: String,
        password: String?,
        encryption: String?,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        val cleanSsid = ssid.trim()
        // A null password becomes empty, and both routes then treat the network as open unless the
        // label contains WEP.
        val cleanPassword = password?.trim().orEmpty()
        // The label is uppercased so that lowercase input still matches the contains checks below;
        // for example, "wpa2" becomes "WPA2" and takes the passphrase branch when a password is
        // given.
        val cleanEncryption = encryption?.uppercase() ?: "WPA"

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10+
                connectWifiApi29Plus(
                    context,
                    cleanSsid,
                    cleanPassword,
                    cleanEncryption,
                    onSuccess,
                    onError
                )
            } else {
                // ≤ Android 9
                connectWifiLegacy(
                    context,
                    cleanSsid,
                    cleanPassword,
                    cleanEncryption,
                    onSuccess,
                    onError
                )
            }
        } catch (e: Exception) {
            // This catch sees only exceptions thrown synchronously, because each route also
            // catches its own exceptions.
            onError(e.message ?: "Failed to connect Wi-Fi")
        }
    }

    // --------------------------------------------------------------------------------------------
    // Android 10+：NetworkSpecifier
    // --------------------------------------------------------------------------------------------

    private fun connectWifiApi29Plus(
        context: Context,
        ssid: String,
        password: String,
        encryption: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        try {
            val cm = context.applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

            if (cm == null) {
                openWifiSettings(context)
                onError("ConnectivityManager is null")
                return
            }

            val specifierBuilder = WifiNetworkSpecifier.Builder()
                .setSsid(ssid)

            // WEP is rejected here because WifiNetworkSpecifier has no WEP option. For example,
            // "NOPASS" with password "x" sets no passphrase and leaves the specifier open.
            when {
                encryption.contains("WEP") -> {
                    openWifiSettings(context)
                    onError("WEP not supported directly")
                    return
                }

                !encryption.contains("NOPASS") && password.isNotEmpty() -> {
                    specifierBuilder.setWpa2Passphrase(password)
                }
            }

            val specifier = specifierBuilder.build()

            // Dropping the INTERNET capability lets a network without internet access still
            // satisfy the request.
            val request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(specifier)
                .build()

            val networkCallback = object : ConnectivityManager.NetworkCallback() {

                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    // A network obtained through a specifier does not become the system default,
                    // so binding the process is what routes this app's traffic over it.
                    cm.bindProcessToNetwork(network)
                    onSuccess()
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    // Unbinding only when the lost network is the bound one avoids clearing a
                    // binding made by a later attempt.
                    if (cm.boundNetworkForProcess == network) {
                        cm.bindProcessToNetwork(null)
                    }
                }

                override fun onUnavailable() {
                    super.onUnavailable()
                    // The system has already released this request.
                    if (activeCallback === this) {
                        activeCallback = null
                    }
                    onError("Wi-Fi network unavailable")
                }
            }

            // Releasing the old request and clearing the binding first means at most one request
            // is held and the old network does not stay bound.
            activeCallback?.let { previous ->
                cm.bindProcessToNetwork(null)
                try {
                    cm.unregisterNetworkCallback(previous)
                } catch (_: Exception) {
                    // already released
                }
            }
            // The callback is stored before requestNetwork so that the identity check in
            // onUnavailable can match it.
            activeCallback = networkCallback
            cm.requestNetwork(request, networkCallback)

        } catch (e: Exception) {
            openWifiSettings(context)
            onError(e.message ?: "Exception connecting Wi-Fi")
        }
    }

    // --------------------------------------------------------------------------------------------
    // Android 9 及以下：WifiConfiguration
    // --------------------------------------------------------------------------------------------

    @Suppress("DEPRECATION")
    private fun connectWifiLegacy(
        context: Context,
        ssid: String,
        password: String,
        encryption: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        try {
            val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            // If wm is null, the configuration is still built, but netId falls back to -1 and the
            // error branch runs.
            if (wm != null && !wm.isWifiEnabled) {
                wm.isWifiEnabled = true
            }

            val conf = WifiConfiguration()
            // WifiConfiguration expects a plain-text SSID wrapped in double quotes, and the keys
            // below are quoted the same way.
            conf.SSID = "\"$ssid\""

            when {
                encryption.contains("WEP") -> {
                    // The key goes into slot 0, which is also set as the transmit key.
                    conf.wepKeys[0] = "\"$password\""
                    conf.wepTxKeyIndex = 0
                    conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                    conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40)
                }

                !encryption.contains("NOPASS") && password.isNotEmpty() -> {
                    conf.preSharedKey = "\"$password\""
                    conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
                }

                else -> {
                    // open network
                    conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                }
            }

            // addNetwork returns -1 on failure, and a missing WifiManager is mapped to the same
            // value.
            val netId = wm?.addNetwork(conf) ?: -1
            if (netId != -1) {
                // With disableOthers set to true, enableNetwork turns off other saved networks,
                // and reconnect then joins this one. onSuccess means the switch was requested, not
                // that the connection finished.
                wm?.disconnect()
                wm?.enableNetwork(netId, true)
                wm?.reconnect()
                onSuccess()
            } else {
                openWifiSettings(context)
                onError("Could not add Wi-Fi configuration")
            }
        } catch (e: Exception) {
            openWifiSettings(context)
            onError(e.message ?: "Legacy Wi-Fi error")
        }
    }

    // --------------------------------------------------------------------------------------------
    // Fallback
    // --------------------------------------------------------------------------------------------

    fun openWifiSettings(context: Context) {
        try {
            // NEW_TASK is needed because the context may not be an Activity, for example the
            // application context.
            val intent = Intent(Settings.ACTION_WIFI_SETTINGS).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // Errors are ignored because this screen is only a fallback and the caller already
            // receives onError.
            context.startActivity(intent)
        } catch (_: Exception) {
            // ignore
        }
    }
}
