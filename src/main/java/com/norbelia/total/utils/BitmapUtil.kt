/*
 * Saves a bitmap into the shared Pictures collection so the gallery shows it. From Android 10 it
 * goes through MediaStore (no permission needed); before that the file is written to Pictures and
 * the media scanner is asked to index it.
 */
package com.norbelia.total.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.norbelia.total.R
import com.hjq.toast.Toaster
import java.io.File
import java.io.FileOutputStream

object BitmapUtil {

    private const val TAG = "BitmapUtil"

    /**
     * Writes bitmap as a PNG named with the current time; a failure shows the save_failed toast.
     * Returns whether the image was saved.
     */
    fun saveImageToGallery(context: Context, bitmap: Bitmap): Boolean {
        val fileName = "IMG_${System.currentTimeMillis()}.png"
        val saved = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                val uri = context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
                uri != null && (context.contentResolver.openOutputStream(uri)?.use { out ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                } ?: false)
            } else {
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val file = File(dir, fileName)
                val written = FileOutputStream(file).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                }
                MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf("image/png"), null)
                written
            }
        } catch (e: Exception) {
            LL.e(TAG, "saveImageToGallery failed: ${e.message}")
            false
        }
        if (!saved) {
            Toaster.show(R.string.save_failed)
        }
        return saved
    }
}
