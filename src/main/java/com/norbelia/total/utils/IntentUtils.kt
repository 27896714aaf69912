/*
 * System intents: the home screen and the system image viewer.
 */
package com.norbelia.total.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

object IntentUtils {

    /**
     * Shows the launcher, as the home key does; the app keeps running in the background.
     */
    fun onKeyHome(context: Context) {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Opens a local image file in the system viewer through the app's FileProvider
     * (authority packageName + ".fileprovider").
     */
    fun openImage(context: Context, filePath: String) {
        val uri = FileProvider.getUriForFile(
            context,
            context.packageName + ".fileprovider",
            File(filePath)
        )
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "image/*")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            LL.e("IntentUtils", "no image viewer: ${e.message}")
        }
    }
}
