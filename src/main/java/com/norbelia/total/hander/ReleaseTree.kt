/*
 * The Timber tree planted in release builds (AnGuo.initSdk). It drops verbose, debug and info lines
 * and passes warnings and errors, with the stack trace of an attached throwable, on to Logcat.
 */
package com.norbelia.total.hander

import android.util.Log
import timber.log.Timber

class ReleaseTree : Timber.Tree() {

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        return priority >= Log.WARN
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (!isLoggable(tag, priority)) {
            return
        }
        // Timber has already appended the throwable's stack trace to message.
        Log.println(priority, tag ?: "ReleaseTree", message)
    }
}
