package com.norbelia.total.image.utils

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.os.bundleOf
import com.norbelia.total.image.gallery.entity.ScanEntity
import java.io.File

/**
 * The configs a gallery screen is opened with (Gallery.startGallery), the device's media it lists,
 * and the picked file as a File the upload can read.
 */
object GalleryUtils {

    const val KEY_VIDEO = "gallery_video"
    const val KEY_MAX_COUNT = "gallery_max_count"
    const val KEY_RADIO = "gallery_radio"
    const val KEY_TITLE = "gallery_title"

    /**
     * @param isVideo list videos instead of images
     * @param maxCount how many files may be picked at most
     * @param radio pick one file: a tap on it answers at once
     */
    fun createGalleryConfigs(context: Context, isVideo: Boolean, maxCount: Int, radio: Boolean): Bundle =
        bundleOf(KEY_VIDEO to isVideo, KEY_MAX_COUNT to maxCount, KEY_RADIO to radio)

    /**
     * The look of MaterialGalleryActivity: its toolbar title.
     */
    fun createMaterialGalleryConfig(context: Context, titleId: Int): Bundle =
        bundleOf(KEY_TITLE to context.getString(titleId))

    /**
     * The device's images (or videos), newest first.
     */
    fun scanMedia(context: Context, isVideo: Boolean): List<ScanEntity> {
        val base: Uri = if (isVideo) {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        val projection = arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.DISPLAY_NAME,
        )
        val result = ArrayList<ScanEntity>()
        context.contentResolver.query(
            base, projection, null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getLong(0)
                result.add(
                    ScanEntity(
                        uri = ContentUris.withAppendedId(base, id),
                        id = id,
                        size = cursor.getLong(1),
                        dateModified = cursor.getLong(2),
                        mimeType = cursor.getString(3) ?: "",
                        displayName = cursor.getString(4) ?: "",
                        isVideo = isVideo,
                    )
                )
            }
        }
        return result
    }

    /**
     * A file:// entity is its own file; a content:// one is copied once into the cache (named
     * after its id and display name, so it keeps its extension). Null when it can't be read.
     */
    fun getFileFromScanEntity(context: Context, entity: ScanEntity): File? {
        val uri = entity.uri
        if ("file".equals(uri.scheme, true)) {
            return uri.path?.let { File(it) }?.takeIf { it.exists() }
        }
        var name = entity.displayName.ifEmpty { uri.lastPathSegment ?: "media" }
        if (!name.contains(".")) {
            val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(entity.mimeType)
            if (!ext.isNullOrEmpty()) name = "$name.$ext"
        }
        val dir = File(context.cacheDir, "gallery").apply { mkdirs() }
        val file = File(dir, "${entity.id}_$name")
        if (file.exists() && file.length() > 0) return file
        return try {
            val input = context.contentResolver.openInputStream(uri) ?: return null
            input.use { i -> file.outputStream().use { o -> i.copyTo(o) } }
            file
        } catch (e: Exception) {
            e.printStackTrace()
            file.delete()
            null
        }
    }
}
