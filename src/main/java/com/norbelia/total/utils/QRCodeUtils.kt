/*
 * Renders text as a QR code bitmap. The requested dp sizes are converted to pixels, ZXing encodes
 * the text into a bit matrix of that size, and each cell is copied as a black or white pixel. It
 * returns null when encoding fails. The async form does the same work on a background dispatcher.
 */
package com.norbelia.total.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object QRCodeUtils {

    /**
     * 生成二维码
     * @param text 二维码内容
     * @param widthDp 二维码宽度
     * @param heightDp 二维码高度
     */
    fun generateQRCode(text: String, widthDp: Int = 200, heightDp: Int = 200): Bitmap? {
        val width = ScreenUtil.dp2px(widthDp)
        val height = ScreenUtil.dp2px(heightDp)
        val writer = QRCodeWriter()
        try {
            val bitMatrix = writer.encode(text, BarcodeFormat.QR_CODE, width, height)
            // RGB_565 has no alpha channel, which is enough for black and white.
            val result: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            // There is one setPixel call per pixel, so a 600x600 px bitmap costs 360,000 calls.
            for (x in 0 until width) {
                for (y in 0 until height) {
                    result.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE)
                }
            }
            return result
        } catch (e: WriterException) {
            e.printStackTrace()
            return  null
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            return  null
        }
    }

    /**
     * [generateQRCode] off the main thread, for callers in a coroutine.
     */
    suspend fun generateQRCodeAsync(text: String, widthDp: Int = 200, heightDp: Int = 200): Bitmap? =
        withContext(Dispatchers.Default) { generateQRCode(text, widthDp, heightDp) }

}
