/*
 * Screen orientation, status bar and device identifier helpers used by the older View screens.
 */
package com.norbelia.total.utils

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo

object SystemUtils {

    /**
     * Locks the activity to portrait.
     */
    fun setScreenByPortrait(activity: Activity) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    fun initStatusBar(fitSystemWindows: Boolean, activity: Activity, colorRes: Int) {
        StatusBarUtil.initStatusBar(activity, fitSystemWindows, colorRes)
    }

    /**
     * The device id the app uses everywhere else (DeviceUtils keeps and reuses it).
     */
    fun getUniqueIdentificationCode(context: Context): String {
        return DeviceUtils.getUniqueDeviceId(context)
    }
}
