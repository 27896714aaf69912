/*
 * Reads <meta-data> values of the <application> element (channel and analytics keys).
 */
package com.norbelia.total.utils

import android.content.Context
import android.content.pm.PackageManager

object ManifestUtils {

    /**
     * The value under key as text, or "" when the manifest has no such entry.
     */
    fun getMetadata(context: Context, key: String): String {
        return try {
            val info = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            info.metaData?.get(key)?.toString() ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }
}
