/*
 * Blurs a Glide bitmap by shrinking it to one eighth of its size with filtering and stretching it
 * back to the output size, then darkens it with a translucent black rectangle. The blur strength
 * comes only from that fixed factor, while blurRadius affects only the cache key and equality.
 */
package com.norbelia.total.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide 模糊变换：先降采样再放大得到模糊效果，并叠加黑色蒙版。
 * blurRadius：参与缓存键与相等判断的模糊半径
 * overlayAlpha：黑色蒙版透明度（0–255），值越大图片越暗
 */
class BlurTransformation(
    private val blurRadius: Int = 25,
    private val overlayAlpha: Int = 40
) : BitmapTransformation() {

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // 降采样到 1/8 再放大回目标尺寸，形成模糊效果
        val scale = 0.125f
        // An 800x600 source becomes 100x75 here. coerceAtLeast(1) keeps a source under 8 pixels
        // wide or tall from producing a zero dimension, which createScaledBitmap rejects.
        val scaled = Bitmap.createScaledBitmap(
            toTransform,
            (toTransform.width * scale).toInt().coerceAtLeast(1),
            (toTransform.height * scale).toInt().coerceAtLeast(1),
            true
        )
        val blurred = Bitmap.createScaledBitmap(scaled, outWidth, outHeight, true)
        // createScaledBitmap can return its input when the sizes already match, so these identity
        // checks keep Glide's source and the bitmap still to be drawn from being recycled.
        if (scaled !== toTransform && scaled !== blurred) {
            scaled.recycle()
        }

        // 生成新 Bitmap 并绘制模糊内容 + 蒙版
        val result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(blurred, 0f, 0f, null)
        val paint = Paint().apply {
            // With default source-over blending, alpha 40 scales each channel by 215/255, so a
            // value of 200 drops to about 169.
            color = Color.argb(overlayAlpha, 0, 0, 0)
        }
        canvas.drawRect(0f, 0f, outWidth.toFloat(), outHeight.toFloat(), paint)

        if (blurred !== result) {
            blurred.recycle()
        }
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Both parameters go into the key, so each radius and alpha pair gets its own disk cache
        // entry; equals and hashCode compare the same pair.
        val key = "BlurTransformation($blurRadius,$overlayAlpha)".toByteArray(Charsets.UTF_8)
        messageDigest.update(key)
    }

    override fun equals(other: Any?): Boolean =
        other is BlurTransformation &&
        other.blurRadius == blurRadius &&
        other.overlayAlpha == overlayAlpha

    override fun hashCode(): Int = blurRadius * 31 + overlayAlpha
}
