/*
 * Name and version of this app as the package manager reports them. DeviceUtils holds the lookups;
 * this object keeps the name its callers use and forwards to it.
 */
package com.norbelia.total.utils

import android.content.Context

object AppUtils {

    /**
     * The label of this app, or "" when the package cannot be found.
     */
    fun getAppName(context: Context): String = DeviceUtils.getAppName(context)

    /**
     * versionCode of this app, or 0 when the package cannot be found.
     */
    fun getVersionCode(context: Context): Int = DeviceUtils.getVersionCode(context)

    /**
     * versionName of this app, or "" when the package cannot be found.
     */
    fun getVersionName(context: Context): String = DeviceUtils.getVersionName(context)

    /**
     * The installed version name, as sent in the User-Agent header.
     */
    fun getLocalVersionName(context: Context): String = getVersionName(context)
}
