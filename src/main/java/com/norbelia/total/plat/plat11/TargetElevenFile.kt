package com.norbelia.total.plat.plat11

import android.content.Context
import java.io.File

/**
 * Where the app keeps its files when it targets Android 11 (scoped storage): only its own
 * app-specific folders, the external ones where storage is mounted, else the internal ones.
 */
object TargetElevenFile {

    /**
     * The app's cache folder.
     */
    fun getCachePath(context: Context): String =
        (context.externalCacheDir ?: context.cacheDir).absolutePath

    /**
     * The storage root that holds the app's own folder, so that
     * <filesPath>/Android/data/<package>/files is its files folder.
     */
    fun getFilesPath(context: Context): String? {
        val files = context.getExternalFilesDir(null) ?: return context.filesDir.parent
        val suffix = File.separator + "Android" + File.separator + "data" + File.separator +
            context.packageName + File.separator + "files"
        val path = files.absolutePath
        return if (path.endsWith(suffix)) path.removeSuffix(suffix) else files.parent
    }
}
