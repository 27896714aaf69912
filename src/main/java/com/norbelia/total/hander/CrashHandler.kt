/*
 * Builds a crash report when a thread dies from an uncaught exception and sends it through
 * JustOneNet.logV2. The report map joins the stack trace and a signature taken from the throwable
 * with the app version code, device maker, model, OS release, a capture time and a debug flag.
 */
package com.norbelia.total.hander

import android.content.Context
import android.os.Build

import com.norbelia.total.AGBase
import com.norbelia.total.net.JustOneNet
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.ExceptionUtils

import java.util.HashMap

class CrashHandler(private val context: Context) : Thread.UncaughtExceptionHandler {
    private val TAG: String = CrashHandler::class.java.simpleName
    private val defaultHandler: Thread.UncaughtExceptionHandler? =
        Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        val stackTrace = ExceptionUtils.getStackTrace(throwable)
        val errorSignature = ExceptionUtils.getErrorSignature(throwable)
        val errorContent: HashMap<String, Any> = HashMap()
        errorContent["error_content"] = stackTrace
        errorContent["error_signature"] = errorSignature
        errorContent["app_version"] = DeviceUtils.getVersionCode(context)
        errorContent["manufacturer"] = Build.MANUFACTURER
        errorContent["model"] = Build.MODEL
        errorContent["system_version"] = Build.VERSION.RELEASE
        // Integer division turns milliseconds into whole seconds; for example, 12345 ms becomes
        // 12.
        errorContent["occurrence_time"] = System.currentTimeMillis() / 1000
        errorContent["debug"] = if (AGBase.mDebug) 1 else 0

        JustOneNet.logV2(errorContent)

        defaultHandler?.uncaughtException(thread, throwable)
    }
}
