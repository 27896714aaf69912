/*
 * Opens another installed app. DeviceUtils.openApp holds the launch logic.
 */
package com.norbelia.total.utils

import android.content.Context

object PackageUtils {

    fun openPackage(context: Context, packageName: String) {
        DeviceUtils.openApp(context, packageName)
    }
}
