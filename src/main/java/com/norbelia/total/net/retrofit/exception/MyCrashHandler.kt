/*
 * Writes a text crash report for uncaught exceptions, then passes the exception to the default
 * handler that was installed before. Callers take the lazily created instance and call register
 * with a context and a directory. register saves the previous handler, installs this one and
 * caches the version name and app flags in companion state. On a crash the report is written first
 * and delegation follows, so the earlier handler runs even when no file was written.
 */
package com.norbelia.total.net.retrofit.exception

import android.content.ComponentName
import android.content.Context
import android.content.pm.ApplicationInfo
import android.text.TextUtils

import com.norbelia.total.utils.AGLogger

import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.Date

class MyCrashHandler : Thread.UncaughtExceptionHandler {
    private var mCrashDir: String? = null
    private fun outputCrashLog(ex: Throwable) {
        try {
            // With no crash directory set, no file is written, but the previous handler is still
            // called.
            if (TextUtils.isEmpty(mCrashDir)) return

            val timestamp =
                SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val root = mCrashDir?.let { File(it) }
            if (!root!!.exists()) root.mkdirs()

            // File names follow the pattern crash_yyyyMMdd_HHmmss.txt, taken from the local clock.
            val file = File(root, "crash_$timestamp.txt")
            val fw: Writer = FileWriter(file)
            fw.write("-----infromation----\n")
            fw.write(
                """
    pkg_name=com.norbelia.love
    me=$mVersion
    timestamp=$timestamp
    appflags=$mAppFlags
    debug=${mAppFlags and ApplicationInfo.FLAG_DEBUGGABLE != 0}
    imei=$mIMei
    """.trimIndent()
            )
            fw.write("\n\n----exception localized message----\n")
            val message = ex.localizedMessage
            if (message != null) {
                fw.write(message)
            }

            // dump stack for the exception
            fw.write("\n\n----exception stack trace----\n")
            val pw = PrintWriter(fw)
            var ext: Throwable? = ex
            // Walks the cause chain, printing each throwable's trace in turn until cause is null.
            while (ext != null) {
                ext.printStackTrace(pw)
                ext = ext.cause
            }
            pw.close()
            fw.close()
        } catch (e: Exception) {
            AGLogger.d(TAG, e.toString())
        }
    }

    fun getAppFlags(context: Context): Int {
        val app = context.applicationInfo
        return app?.flags ?: 0
    }

    /**
     * Looks up the version name of the context's own package, and any lookup failure is swallowed
     * and gives null.
     */
    fun getVersionName(context: Context): String? {
        val name = ComponentName(context, context::class.java)
        var ver: String? = null
        try {
            ver = context.packageManager.getPackageInfo(name.packageName, 0).versionName
        } catch (e: Exception) {
        }
        return ver
    }

    fun register(appContext: Context, crashDir: String?) {
        // Later calls return at once, so only the first successful registration takes effect.
        if (mRegisted)  return

        mCrashDir = crashDir
        mRegisted = true
        mIMei = ""
        mVersion = ""
        mAppFlags = 0
        try {
            // The previous handler has to be saved before it is replaced, or delegation would lose
            // it.
            mOldHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(this)
            mVersion = getVersionName(appContext)
            mAppFlags = getAppFlags(appContext)
        } catch (e: Exception) {
            mRegisted = false
            mIMei = ""
            mVersion = ""
        }
    }

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        outputCrashLog(ex)
        mOldHandler?.uncaughtException(thread, ex)
    }

    /**
     * True when the FLAG_DEBUGGABLE bit is set in the flags cached by register, and false before
     * register runs.
     */
    val isDebug: Boolean
        get() = mAppFlags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    companion object {
        private lateinit var mInstance: MyCrashHandler

        // 首次访问时创建单例
        val instance: MyCrashHandler
            @Synchronized get() {
                if (!::mInstance.isInitialized) {
                    mInstance = MyCrashHandler()
                }
                return mInstance
            }

        private const val TAG = "MyCrashHandler"

        private var mOldHandler: Thread.UncaughtExceptionHandler? = null
        private var mRegisted = false
        private var mIMei: String? = null
        private var mAppFlags = 0
        private var mVersion: String? = null
    }
}
