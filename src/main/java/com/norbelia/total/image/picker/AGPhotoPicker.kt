/*
 * Wraps the AndroidX visual media picker: it checks whether the picker is available, builds a
 * request from an AGMediaType, and turns the returned URIs into ScanEntity records. For content
 * URIs, the type comes from the ContentResolver, and the name, size, id and modification time come
 * from the first row of a query. For file URIs these come from the file itself, and other schemes
 * keep the defaults. Batch conversion runs the single-item path for each URI and numbers the
 * results by position.
 */
package com.norbelia.total.image.picker

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.norbelia.total.image.gallery.entity.ScanEntity
import java.io.File

/**
 * Android Photo Picker（系统照片选择器）辅助类
 *
 * 负责判断系统 Photo Picker 是否可用，并提供 URI 转 [ScanEntity] 的转换工具。
 *
 * 使用示例：
 * ```kotlin
 * val pickerLauncher = rememberLauncherForActivityResult(
 *     ActivityResultContracts.PickVisualMedia()
 * ) { uri -> ... }
 *
 * pickerLauncher.launch(
 *     PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
 * )
 * ```
 */
object AGPhotoPicker {

    /** 系统 Photo Picker 是否可用 */
    @JvmStatic
    fun isPhotoPickerAvailable(context: Context): Boolean {
        return ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(context)
    }

    /**
     * 创建 Photo Picker 请求参数
     *
     * @param mediaType 媒体类型，默认为仅图片
     */
    @JvmStatic
    fun createRequest(
        mediaType: AGMediaType = AGMediaType.ImageOnly
    ): PickVisualMediaRequest {
        return PickVisualMediaRequest(mediaType.toVisualMediaType())
    }

    /**
     * 将单个 Photo Picker 返回的 URI 转换为 [ScanEntity]
     */
    @JvmStatic
    fun uriToScanEntity(context: Context, uri: Uri): ScanEntity {
        var displayName = ""
        var size = 0L
        // These defaults remain when the query or a column is missing. The time is in seconds,
        // matching MediaStore DATE_MODIFIED, and the id falls back to the URI's hash code.
        var dateModified = System.currentTimeMillis() / 1000
        var id = uri.hashCode().toLong()
        var mimeType = ""

        // The scheme check ignores case. mimeType is filled only in this branch, so file URIs
        // depend on the file-extension test below for video detection.
        if ("content".equals(uri.scheme, true)) {
            mimeType = context.contentResolver.getType(uri) ?: ""
            val projection = arrayOf(
                OpenableColumns.DISPLAY_NAME,
                OpenableColumns.SIZE,
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DATE_MODIFIED,
            )
            try {
                // A null cursor leaves the defaults in place, and any exception is swallowed, so a
                // failed lookup still produces an entity.
                context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val nameIdx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (nameIdx != -1) displayName = cursor.getString(nameIdx) ?: ""

                        val sizeIdx = cursor.getColumnIndex(OpenableColumns.SIZE)
                        if (sizeIdx != -1) size = cursor.getLong(sizeIdx)

                        // The _ID and DATE_MODIFIED reads are wrapped on their own, so a failure
                        // there keeps the name and size already read. getColumnIndex returns -1
                        // for a column that is absent.
                        try {
                            val idIdx = cursor.getColumnIndex(MediaStore.MediaColumns._ID)
                            if (idIdx != -1) id = cursor.getLong(idIdx)

                            val dateIdx = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)
                            if (dateIdx != -1) dateModified = cursor.getLong(dateIdx)
                        } catch (_: Exception) { }
                    }
                }
            } catch (_: Exception) { }
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            val path = uri.path
            if (path != null) {
                val file = File(path)
                displayName = file.name
                size = file.length()
                // File.lastModified returns milliseconds, or 0 for a missing file, so dividing by
                // 1000 gives seconds. For a missing file, length also returns 0.
                dateModified = file.lastModified() / 1000
            }
        }

        // 回退到 URI 路径末段
        if (displayName.isEmpty()) {
            displayName = uri.lastPathSegment ?: "media_${System.currentTimeMillis()}"
        }

        // For example, a file URI ending in clip.MOV with an empty mimeType counts as video
        // through the case-insensitive ".mov" match.
        val isVideo = mimeType.startsWith("video/", ignoreCase = true) ||
            displayName.endsWith(".mp4", ignoreCase = true) ||
            displayName.endsWith(".mov", ignoreCase = true) ||
            displayName.endsWith(".mkv", ignoreCase = true)

        // parent and duration stay 0, and every entity comes back pre-selected with count 1.
        return ScanEntity(
            uri = uri,
            id = id,
            size = size,
            dateModified = dateModified,
            bucketDisplayName = "PhotoPicker",
            mimeType = mimeType,
            displayName = displayName,
            isSelected = true,
            isVideo = isVideo,
            count = 1,
        )
    }

    /**
     * 将多个 Photo Picker 返回的 URI 批量转换为 [ScanEntity] 列表
     */
    @JvmStatic
    fun urisToScanEntities(context: Context, uris: List<Uri>): ArrayList<ScanEntity> {
        val result = ArrayList<ScanEntity>(uris.size)
        // count is replaced by the 1-based position, so three URIs get 1, 2 and 3. An empty list
        // returns an empty result.
        uris.forEachIndexed { index, uri ->
            result.add(uriToScanEntity(context, uri).copy(count = index + 1))
        }
        return result
    }
}
