/*
 * Status bar colour and icon helpers for the View-based screens. Icons are made dark on light bar
 * colours and light on dark ones, so they stay readable.
 */
package com.norbelia.total.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat

object StatusBarUtil {

    /**
     * White status bar with dark icons.
     */
    fun white(activity: Activity) {
        setColor(activity.window, Color.WHITE)
    }

    /**
     * Colours the status bar with a colour resource. fitSystemWindows makes the content start below
     * the bar instead of behind it.
     */
    fun initStatusBar(activity: Activity, fitSystemWindows: Boolean, colorRes: Int) {
        setRootViewFitsSystemWindows(activity, fitSystemWindows)
        setColor(activity.window, ContextCompat.getColor(activity, colorRes))
    }

    /**
     * The bar takes color with the given alpha (0 = opaque, 1 = fully transparent) and dark icons.
     */
    fun darkMode(window: Window?, color: Int, alpha: Float) {
        window ?: return
        val opacity = ((1f - alpha.coerceIn(0f, 1f)) * 255).toInt()
        window.statusBarColor = ColorUtils.setAlphaComponent(color, opacity)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    fun getStatusBarHeight(activity: Activity): Int = ScreenUtil.getStatusHeight(activity)

    /**
     * Sets fitsSystemWindows on the first child of the content view, the root of the activity's
     * layout.
     */
    fun setRootViewFitsSystemWindows(activity: Activity, fitSystemWindows: Boolean) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val root: View = content.getChildAt(0) ?: return
        root.fitsSystemWindows = fitSystemWindows
        root.requestApplyInsets()
    }

    private fun setColor(window: Window, color: Int) {
        window.statusBarColor = color
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            ColorUtils.calculateLuminance(color) > 0.5
    }
}
