/*
 * Reports whether hardware acceleration is on for one view, or for an activity's window through
 * its decor view.
 */
package com.norbelia.total.utils

import android.app.Activity
import android.view.View

object HardwareUtils {

    fun isViewHardwareAccelerated(view : View):Boolean {
        return view.isHardwareAccelerated
    }

    fun isActivityHardwareAccelerated(activity: Activity):Boolean {
        return activity.window.decorView.isHardwareAccelerated
    }

}
