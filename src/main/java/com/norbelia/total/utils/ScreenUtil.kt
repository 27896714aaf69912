/*
 * Screen sizes and dp/px conversion. The overloads without a Context use the display metrics of
 * the system resources, which carry the same density as the app's own.
 */
package com.norbelia.total.utils

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import kotlin.math.roundToInt

object ScreenUtil {

    /**
     * Screens whose smallest width is at least 600dp (tablets, unfolded foldables) count as large.
     */
    fun isLargeScreen(context: Context): Boolean {
        return context.resources.configuration.smallestScreenWidthDp >= 600
    }

    fun dp2px(context: Context, dp: Int): Int {
        return (dp * context.resources.displayMetrics.density).roundToInt()
    }

    fun dp2px(dp: Int): Int {
        return (dp * Resources.getSystem().displayMetrics.density).roundToInt()
    }

    fun px2dp(context: Context, px: Int): Int {
        return (px / context.resources.displayMetrics.density).roundToInt()
    }

    fun px2dp(px: Int): Int {
        return (px / Resources.getSystem().displayMetrics.density).roundToInt()
    }

    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    /**
     * Height of the status bar in px, from the system dimension; 0 when the system has none.
     */
    fun getStatusHeight(context: Context): Int {
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    }

    /**
     * Detaches the view from its parent, so it can be added to another container.
     */
    fun removeFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
