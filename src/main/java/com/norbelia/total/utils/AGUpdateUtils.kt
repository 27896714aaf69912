/*
 * Forwards an update request for the given activity straight to XUpdateServiceImpl.update.
 */
package com.norbelia.total.utils

import android.app.Activity
import com.norbelia.total.channel.XUpdateServiceImpl

object AGUpdateUtils {

    fun update(activity: Activity) {
        XUpdateServiceImpl.update(activity)
    }

}
