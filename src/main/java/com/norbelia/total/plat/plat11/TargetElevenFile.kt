package com.norbelia.total.plat.plat11

import android.content.Context

/**
 * Storage paths for a target of Android 11 and later (scoped storage): the app's own external
 * directories, or its internal ones when no external storage is mounted. Neither needs a storage
 * permission.
 */
object TargetElevenFile {

    fun getCachePath(context: Context): String =
        (context.externalCacheDir ?: context.cacheDir).absolutePath

    fun getFilesPath(context: Context): String =
        (context.getExternalFilesDir(null) ?: context.filesDir).absolutePath
}
