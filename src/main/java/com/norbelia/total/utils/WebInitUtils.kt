/*
 * On Android P and later, gives WebView a per-process data directory so that secondary app
 * processes do not use the main process's WebView directory.
 */
package com.norbelia.total.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.webkit.WebView
import androidx.annotation.RequiresApi

object WebInitUtils {

    @RequiresApi(api = Build.VERSION_CODES.P)
    fun webviewSetPath( context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = getProcessName(context)
            // The main process is named after the package, so it keeps the default directory and
            // only other processes get a suffix.
            if (context.packageName != processName) { //判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName!!)
            }
        }
    }


    fun getProcessName(context: Context?): String? {
        if (context == null) return null
        val manager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Finds the current process by its pid and returns null when no entry matches.
        for (processInfo in manager.runningAppProcesses) {
            if (processInfo.pid == Process.myPid()) {
                return processInfo.processName
            }
        }
        return null
    }
}
