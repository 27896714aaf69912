/*
 * Gathers navigation helpers that each build an explicit Intent for one fixed screen and start it
 * from the caller's Context, so callers never reference those activity classes themselves. The
 * preview and text helpers pass their input as string extras under fixed keys ("path", "uri",
 * "image_uri", "text", "sub_text"), and the receiving screens have to read those same keys. The
 * two bitmap previews first write the image as a PNG into the app cache directory and pass on only
 * its absolute path. The object keeps no state, so every call stands alone.
 */
package com.norbelia.total.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.runtime.internal.StabilityInferred
import com.norbelia.total.AGBase
import com.norbelia.total.R
import com.norbelia.total.activity.AGAboutComposeActivity
import com.norbelia.total.activity.AGDebugActivity
import com.norbelia.total.activity.AGFeedbackListActivity
import com.norbelia.total.activity.AGImagePreviewActivity
import com.norbelia.total.activity.AGInviteActivity
import com.norbelia.total.activity.AGThemeComposeActivity
import com.norbelia.total.activity.ShowTextActivity
import com.norbelia.total.activity.VipOpenActivity
import com.norbelia.total.activity.integral.ExchangeVipActivity
import com.norbelia.total.activity.integral.IntegralActivity
import com.norbelia.total.activity.integral.IntegralSystemActivity
import com.norbelia.total.activity.integral.WithDrawActivity
import com.norbelia.total.activity.integral.WithdrawHistoryActivity
import com.norbelia.total.activity.ui.activity.AGVideoPlayerActivity
import com.hjq.toast.Toaster
import java.io.File
import java.io.FileOutputStream

@StabilityInferred(parameters = 1)
object AGPageUtils {

    fun openExchangeVip(context: Context) {
        context.startActivity(Intent(context, ExchangeVipActivity::class.java))
    }

    fun openVip(context: Context) {
        context.startActivity(Intent(context, VipOpenActivity::class.java))
    }

    fun openExchangeGift(context: Context) {
        context.startActivity(Intent(context, IntegralSystemActivity::class.java))
    }

    fun openWithDraw(context: Context) {
        context.startActivity(Intent(context, WithDrawActivity::class.java))
    }

    /**
     * 网络调试：请求记录只在调试包中保存，入口为 Debug 页面
     */
    fun openNetworkMonitor(context: Context) {
        enterDebugActivity(context)
    }

    // 仅在调试模式下进入 Debug 页面
    fun enterDebugActivity(context: Context) {
        // When AGBase.mDebug is false the call returns without starting anything and without any
        // message to the user.
        if (!AGBase.mDebug) {
            return
        }

        context.startActivity(Intent(context, AGDebugActivity::class.java))
    }

    /**
     * 进入提现历史记录界面
     */
    fun enterWithDrawHistory(context: Context) {
        context.startActivity(Intent(context, WithdrawHistoryActivity::class.java))
    }

    fun openInvite(context: Context) {
        context.startActivity(Intent(context, AGInviteActivity::class.java))
    }

    fun enterIntegralActivity(context: Context) {
        context.startActivity(Intent(context, IntegralActivity::class.java))
    }

    fun openTheme(context: Context) {
        context.startActivity(Intent(context, AGThemeComposeActivity::class.java))
    }

    fun openAI(context: Context) {
        AGSettingPageUtils.openAI(context)
    }

    fun previewVideoFilePath(context: Context, filePath: String) {
        val intent = Intent(context, AGVideoPlayerActivity::class.java)
        // The raw path goes under "path", while the string overload below uses "uri", so the two
        // keys must not be swapped.
        intent.putExtra("path", filePath)
        context.startActivity(intent)
    }

    fun previewVideo(context: Context, uriStr: String) {
        val intent = Intent(context, AGVideoPlayerActivity::class.java)
        intent.putExtra("uri", uriStr)
        context.startActivity(intent)
    }

    fun previewVideo(context: Context, file: File) {
        // A missing file shows a toast and returns before any Intent is built, so the player is
        // never started for it.
        if (!file.exists()) {
            Toaster.show(R.string.file_path_not_exist)
            return
        }
        // The File becomes a file: URI string, for example /sdcard/a.mp4 becomes
        // file:/sdcard/a.mp4, and then goes through the "uri" overload.
        val uriStr = file.toURI().toString()
        previewVideo(context, uriStr)
    }


    fun about(context: Context) {
        context.startActivity(Intent(context, AGAboutComposeActivity::class.java))
    }


    fun goHome(context: Context) {
        IntentUtils.onKeyHome(context)
    }


    fun preViewBigImg(context: Context, bitmap: Bitmap) {
        // The name includes AGTimeUtils.currentTimeByFile so that each call writes its own cache
        // file, and any file that already has that name is deleted first.
        val currentTimeByFile = AGTimeUtils.getCurrentTimeByFile()
        val file = File(context.cacheDir, "shared_image_$currentTimeByFile.png")
        if (file.exists()) file.delete()
        // use closes the stream when the block ends, and PNG is lossless, so the quality value of
        // 100 has no effect.
        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            val intent = Intent(context, AGImagePreviewActivity::class.java).apply {
                // The preview screen gets the absolute file path under "image_uri", which is the
                // same key that previewImage uses for a URL.
                putExtra("image_uri", file.absolutePath)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(intent)
        }

    }

    fun preViewBigImgBySystem(context: Context, bitmap: Bitmap) {
        // These are the same cache-file steps as in preViewBigImg, but the saved path goes to
        // IntentUtils.openImage instead of the in-app preview screen.
        val currentTimeByFile = AGTimeUtils.getCurrentTimeByFile()
        val file = File(context.cacheDir, "shared_image_$currentTimeByFile.png")
        if (file.exists()) file.delete()
        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            IntentUtils.openImage(context, file.absolutePath)
        }
    }

    fun feedBackList(context: Context) {
        context.startActivity(
            Intent(
                context,
                AGFeedbackListActivity::class.java
            )
        );
    }

    fun previewImage(context: Context, url: String) {
        val intent = Intent(context, AGImagePreviewActivity::class.java).apply {
            putExtra("image_uri", url)
        }
        context.startActivity(intent)
    }

    /**
     * The title goes under "sub_text" and the body under "text", and showInsertId defaults to
     * false but is sent on every call.
     */
    fun showText(activity: Context, title: String, content: String, showInsertId: Boolean = false) {
        val showTextIntent = Intent(activity, ShowTextActivity::class.java)
        showTextIntent.putExtra("text", content)
        showTextIntent.putExtra("sub_text", title)
        showTextIntent.putExtra("show_insert_id", showInsertId)
        activity.startActivity(showTextIntent)
    }

}
