/*
 * Converts bitmaps into JPEG data URIs, decides whether an AI model can read images, and opens a
 * DialogX bottom sheet that hosts the Compose image-to-text content. Each dialog overload inflates
 * an empty layout and fills its ComposeView with themed AiImageBottomSheetContent. The sheet is
 * seeded with either a Uri or a Bitmap, and both its dismiss and apply callbacks close the dialog.
 * The short overload passes no image and the default config to the Uri version.
 */
package com.norbelia.total.utils

import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import com.norbelia.total.R
import com.norbelia.total.bean.AGAiModel
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import java.io.ByteArrayOutputStream

object AGAiImageHelper {

    /** 将选中的图片转为 JPEG base64 data URI */
    fun bitmapToBase64(bitmap: Bitmap, maxDim: Int = 1280): String? {
        // Any exception during scaling, compressing or encoding returns null instead of
        // propagating.
        return try {
            var bmp = bitmap
            val w = bmp.width
            val h = bmp.height
            // Only images with a side above maxDim are shrunk; smaller ones keep the original
            // object.
            if (w > maxDim || h > maxDim) {
                // Dividing by the longer side keeps the aspect ratio, e.g. 2560x1440 with maxDim
                // 1280 gives scale 0.5 and a 1280x720 result.
                val scale = maxDim.toFloat() / maxOf(w, h)
                bmp = Bitmap.createScaledBitmap(bmp, (w * scale).toInt(), (h * scale).toInt(), true)
            }
            val baos = ByteArrayOutputStream()
            // Quality 90; Base64 uses NO_WRAP so the data URI contains no line breaks.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, baos)
            "data:image/jpeg;base64," +
                    Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 判断是否为视觉模型（支持图片识别）
     */
    fun isVisionModel(model: AGAiModel): Boolean {
        // An explicit vision flag wins over every id heuristic below.
        if (model.isVision) return true
        // Ids are lowercased so keyword matching ignores case; the ocr exclusion runs first, so an
        // id containing both "ocr" and "vl" is rejected.
        val id = model.id.lowercase()
        // 文本 OCR 模型，不支持图片
        if (id.contains("ocr")) return false
        // 常见视觉模型关键词
        return id.contains("vl") || id.contains("vision") || id.contains("4v") || id.contains("4.5v") || id.contains("telemm")
    }

    /**
     * 显示图生文 / AI 识图 BottomSheet（Compose 版）
     */
    fun showImageToTextDialog(
        activity: FragmentActivity,
        imageUri: Uri? = null,
        config: AGAiImageConfig = AGAiImageConfig(),
        onApply: ((String) -> Unit)? = null
    ) {
        BottomDialog.build()
            .setCustomView(object : OnBindView<BottomDialog>(R.layout.layout_compose_empoty) {
                override fun onBind(dialog: BottomDialog?, v: View) {
                    // The inflated layout must provide a ComposeView with id compose_view.
                    val composeView = v.findViewById<ComposeView>(R.id.compose_view)
                    composeView.setContent {
                        AGThemeCompose {
                            // Apply forwards the text and then dismisses; because dialog is
                            // nullable, a null dialog only skips the dismissal.
                            AiImageBottomSheetContent(
                                activity = activity,
                                initialImageUri = imageUri,
                                initialBitmap = null,
                                config = config,
                                onDismiss = { dialog?.dismiss() },
                                onApply = { onApply?.invoke(it); dialog?.dismiss() }
                            )
                        }
                    }
                }
            })
            .setAllowInterceptTouch(false)
            .show()
    }

    /**
     * 显示图生文 / AI 识图 BottomSheet（Bitmap 版）
     */
    fun showImageToTextDialog(
        activity: FragmentActivity,
        bitmap: Bitmap,
        config: AGAiImageConfig = AGAiImageConfig(),
        onApply: ((String) -> Unit)? = null
    ) {
        // Same as the Uri overload except that the content is seeded through initialBitmap and
        // initialImageUri stays null.
        BottomDialog.build()
            .setCustomView(object : OnBindView<BottomDialog>(R.layout.layout_compose_empoty) {
                override fun onBind(dialog: BottomDialog?, v: View) {
                    val composeView = v.findViewById<ComposeView>(R.id.compose_view)
                    composeView.setContent {
                        AGThemeCompose {
                            AiImageBottomSheetContent(
                                activity = activity,
                                initialImageUri = null,
                                initialBitmap = bitmap,
                                config = config,
                                onDismiss = { dialog?.dismiss() },
                                onApply = { onApply?.invoke(it); dialog?.dismiss() }
                            )
                        }
                    }
                }
            })
            .setAllowInterceptTouch(false)
            .show()
    }

    /**
     * 简化版入口：无初始图片，使用默认配置
     */
    fun showImageToTextDialog(
        activity: FragmentActivity,
        onApply: ((String) -> Unit)? = null
    ) = showImageToTextDialog(activity, null, AGAiImageConfig(), onApply)
}
