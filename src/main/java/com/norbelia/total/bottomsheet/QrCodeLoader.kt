/*
 * Builds a 220 by 220 QR bitmap from the URL in the shared reference, stores it in the Compose
 * state, and only then sets the status to waiting.
 */
package com.norbelia.total.bottomsheet

import android.graphics.Bitmap

import androidx.compose.runtime.MutableState

import com.norbelia.total.utils.QRCodeUtils

import kotlin.jvm.internal.Ref

class QrCodeLoader(
    private val qrUrl: Ref.ObjectRef<String>,
    private val qrBitmap: MutableState<Bitmap?>,
    private val qrStatus: MutableState<String>,
) {
    suspend operator fun invoke() {
        val qrBitmapResult = QRCodeUtils.generateQRCodeAsync(
            qrUrl.element,
            220,
            220
        )
        qrBitmap.value = qrBitmapResult
        qrStatus.value = "waiting"
    }
}
