/*
 * The app's identity on the server: its app key and platform. A mapping bundled in the APK
 * (assets/ag_package_mapping.json, same shape as AppPackageMapping) wins; otherwise the mapping the
 * server sends (JustOneNet.initPackageMapping) is kept in MMKV. Without either, the app key is ""
 * and the platform "android".
 */
package com.norbelia.total.utils

import android.content.Context
import com.norbelia.total.bean.AppPackageMapping
import com.google.gson.Gson

object PackageMappingUtils {

    private const val TAG = "PackageMappingUtils"
    private const val KEY_MAPPING = "ag_package_mapping"
    private const val BUNDLED_FILE = "ag_package_mapping.json"
    private const val DEFAULT_PLATFORM = "android"

    @Volatile
    private var bundledMapping: AppPackageMapping? = null

    /**
     * Reads the bundled mapping once at start (AnGuo.init); a missing or unreadable file leaves it
     * unset.
     */
    fun initLocalConfig(context: Context) {
        bundledMapping = try {
            context.assets.open(BUNDLED_FILE).bufferedReader().use { reader ->
                Gson().fromJson(reader, AppPackageMapping::class.java)
            }?.takeIf { !it.app_key.isNullOrBlank() }
        } catch (e: Exception) {
            null
        }
        if (bundledMapping != null) {
            LL.d(TAG, "bundled package mapping loaded")
        }
    }

    fun hasLocalBundledConfig(): Boolean = bundledMapping != null

    /**
     * The bundled mapping, else the one stored from the server, else null.
     */
    fun getMapping(): AppPackageMapping? {
        return bundledMapping ?: MMKVUtils.get(KEY_MAPPING, AppPackageMapping::class.java)
    }

    fun setMapping(mapping: AppPackageMapping) {
        MMKVUtils.put(KEY_MAPPING, mapping)
    }

    fun getAppKey(): String = getMapping()?.app_key ?: ""

    fun getPlatform(): String = getMapping()?.platform?.takeIf { it.isNotBlank() } ?: DEFAULT_PLATFORM
}
