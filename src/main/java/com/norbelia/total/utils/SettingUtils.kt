/*
 * Entries of the older About screen. Rating and feedback are the same as in SettingPageUtils, which
 * this object forwards to; the entertainment page opens EntertainmentActivity.
 */
package com.norbelia.total.utils

import android.app.Activity
import android.content.Intent
import com.norbelia.total.activity.EntertainmentActivity

object SettingUtils {

    fun fiveStar(activity: Activity) {
        SettingPageUtils.fiveStar(activity)
    }

    fun feedBack(activity: Activity) {
        SettingPageUtils.feedBack(activity)
    }

    fun openEntertainmen(activity: Activity) {
        SettingPageUtils.startActivity_(activity, Intent(activity, EntertainmentActivity::class.java))
    }
}
