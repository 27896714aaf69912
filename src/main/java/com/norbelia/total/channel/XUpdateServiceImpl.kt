/*
 * App updates through the app's own server. The network parameters the server sends (AdminParams,
 * kept by AnGuoParams) carry the newest version_code, version_name, down_app_url and update_str.
 * update() compares them with the installed version and, when a newer build can be downloaded,
 * shows the update dialog of AGMarketUtils; otherwise it stays quiet. Google Play builds are
 * updated by the store and never download an APK. downApp() fetches an APK into the cache and hands
 * it to the installer.
 */
package com.norbelia.total.channel

import android.app.Activity
import android.app.Application
import android.content.Context
import com.norbelia.total.interfacee.IUpdateService
import com.norbelia.total.utils.AGMarketUtils
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.AppUtils
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.UmUtils
import com.hjq.toast.Toaster
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

object XUpdateServiceImpl : IUpdateService {

    private const val TAG = "XUpdateServiceImpl"
    private const val APK_DIR = "apk"

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val client by lazy { OkHttpClient() }

    @Volatile
    private var app: Application? = null

    override fun init(context: Application) {
        app = context
    }

    override fun update(activity: Activity) {
        if (UmUtils.isGoogle()) {
            return
        }
        val params = AnGuoParams.getNetWorkParams() ?: return
        if (params.down_app_url.isEmpty()) {
            return
        }
        if (params.version_code <= AppUtils.getVersionCode(activity)) {
            LL.d(TAG, "up to date (${params.version_code})")
            return
        }
        AGMarketUtils.downLoadApk(activity, params)
    }

    override fun downApp(activity: Context, downAppUrl: String, onDownloadCompleted: (File) -> Unit) {
        downApp(activity, downAppUrl, 0L, onDownloadCompleted)
    }

    /**
     * Downloads downAppUrl into the cache (apk/<file name>), then calls onDownloadCompleted and starts
     * the installer. apkFileSize is the size the server states, in KB; it is only logged.
     */
    fun downApp(
        context: Context,
        downAppUrl: String,
        apkFileSize: Long,
        onDownloadCompleted: (File) -> Unit
    ) {
        val dir = File(context.cacheDir, APK_DIR)
        val name = downAppUrl.substringAfterLast("/").substringBefore("?").ifEmpty { "update.apk" }
        val target = File(dir, name)
        LL.d(TAG, "downloading $downAppUrl (${apkFileSize}KB) to ${target.absolutePath}")
        scope.launch {
            val result = runCatching {
                dir.mkdirs()
                val request = Request.Builder().url(downAppUrl).build()
                client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) {
                        throw IllegalStateException("HTTP ${response.code}")
                    }
                    val body = response.body ?: throw IllegalStateException("empty body")
                    val partial = File(dir, "$name.part")
                    partial.outputStream().use { out -> body.byteStream().copyTo(out) }
                    if (target.exists()) {
                        target.delete()
                    }
                    if (!partial.renameTo(target)) {
                        throw IllegalStateException("cannot move ${partial.name}")
                    }
                }
                target
            }
            withContext(Dispatchers.Main) {
                result.onSuccess { file ->
                    onDownloadCompleted(file)
                    if (context is Activity) {
                        AGMarketUtils.installApk(context, file)
                    } else {
                        DeviceUtils.installApk(context, file.absolutePath)
                    }
                }.onFailure { e ->
                    LL.e(TAG, "download failed: ${e.message}")
                    Toaster.show(e.message ?: downAppUrl)
                }
            }
        }
    }
}
