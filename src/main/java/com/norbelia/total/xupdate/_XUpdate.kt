package com.norbelia.total.xupdate

import android.content.Context
import com.norbelia.total.utils.DeviceUtils
import java.io.File

/**
 * The update helper's entry points the market uses: handing a downloaded APK to the system
 * installer.
 */
object _XUpdate {

    fun startInstallApk(context: Context, apkFile: File) {
        DeviceUtils.installApk(context, apkFile.absolutePath)
    }
}
