// Stand-in for Android Upload Service's config (net.gotev.uploadservice, 4.x API): initialize() keeps the
// notification channel and debug flag (no notification is shown here). Uploads run through the okhttp
// client here, on a background executor (see MultipartUploadRequest).
package net.gotev.uploadservice

import android.app.Application
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

object UploadServiceConfig {

    @JvmStatic
    var defaultNotificationChannel: String? = null
        private set

    @JvmStatic
    var isDebug: Boolean = false
        private set

    internal val executor: ExecutorService by lazy { Executors.newCachedThreadPool() }

    internal val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    @JvmStatic
    fun initialize(context: Application, defaultNotificationChannel: String, debug: Boolean) {
        this.defaultNotificationChannel = defaultNotificationChannel
        this.isDebug = debug
    }
}
