/*
 * Turns an image URL into a bitmap held in a Compose state. Base64 data URLs are decoded directly,
 * and content or file URIs are read through the content resolver. Any other scheme leaves the
 * state unchanged.
 */
package com.norbelia.total.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import androidx.compose.runtime.MutableState

/** 加载AI图片预览 */
internal fun loadAiImageThumbnail(
    imageUrl: String,
    context: Context,
    thumbnailBitmap: MutableState<Bitmap?>,
) {
    // Any exception is swallowed, so a failed load keeps whatever bitmap the state already held.
    try {
        if (imageUrl.startsWith("data:image")) {
            // Takes the text after the first comma as the payload, e.g.
            // "data:image/png;base64,AAA" yields "AAA".
            val base64Data = imageUrl.substringAfter(",")
            val bytes = Base64.decode(
                base64Data,
                Base64.DEFAULT
            )
            thumbnailBitmap.value = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } else if (imageUrl.startsWith("content://") || imageUrl.startsWith("file://")) {
            val uri = Uri.parse(imageUrl)
            context.contentResolver.openInputStream(uri)?.use { stream ->
                thumbnailBitmap.value = BitmapFactory.decodeStream(stream)
            }
        }
    } catch (_: Exception) {
        // 加载失败时不显示预览
    }
}
