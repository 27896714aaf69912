/*
 * Holds one process-wide Retrofit instance built from a RestConfig, plus a map of service proxies
 * keyed by interface name. init always records the config and starts a fresh proxy map, but it
 * builds the OkHttp client and Retrofit only when none exists yet. So a later init keeps the old
 * client and base URL while clearing cached proxies. reset drops Retrofit and the map so the next
 * init rebuilds them. getRequest needs init first and returns the same proxy for repeated calls
 * with one service class.
 */
package com.norbelia.total.net.retrofit

import android.text.TextUtils
import com.norbelia.total.net.retrofit.exception.ApiException
import com.norbelia.total.net.retrofit.interceptor.OkHttpNetworkInterceptor
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
import java.util.HashMap
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RestApiAdapter {
    private var sRetrofit: Retrofit? = null
    private var sRestConfig: RestConfig? = null
    private var mRequestMap: MutableMap<String, Any>? = null

    fun init(restConfig: RestConfig?) {
        synchronized(RestApiAdapter::class.java) {
            sRestConfig = restConfig
            mRequestMap = HashMap<String, Any>()
            if (sRetrofit == null) {
                // With a handler set, RxJava passes undeliverable errors here instead of
                // rethrowing them; this body only checks types and returns, so such errors end
                // here.
                RxJavaPlugins.setErrorHandler { throwable: Throwable ->
                    if (throwable is UndeliverableException) {
                        throwable.cause
                    }
                    if (throwable is ApiException) {
                    }
                }
                var cacheFile: Cache? = null
                val cacheDir = restConfig?.cacheDir
                // A disk cache is used only when a directory is configured, and that directory is
                // created if missing; otherwise the client has no cache.
                if (!TextUtils.isEmpty(cacheDir)) {
                    val file = File(cacheDir)
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    if (restConfig != null) {
                        cacheFile = Cache(file, restConfig.cacheSize)
                    }
                }
                val domains = restConfig?.domains
                // Each domain key is registered with RetrofitUrlManager before the client is
                // built; a null URL is stored as an empty string.
                if (domains != null && !domains.isEmpty()) {
                    for ((key, value) in domains) {
                        RetrofitUrlManager.putDomain(key, value ?: "")
                    }
                }
                val builder = RetrofitUrlManager.with(OkHttpClient.Builder())
                if (cacheFile != null) {
                    builder.cache(cacheFile)
                }
                // A null config reaches this !! and throws, so init must get a config on its first
                // call.
                val customInterceptors = restConfig!!.customInterceptors
                // Custom interceptors such as HeaderInterceptor are added as application
                // interceptors in iteration order, ahead of the single network interceptor.
                if (!customInterceptors.isEmpty()) {
                    val interator: Iterator<Interceptor> = customInterceptors.iterator()
                    while (interator.hasNext()) {
                        builder.addInterceptor(interator.next())
                    }
                }
                // Read, write and connect timeouts are each 60 seconds, and OkHttp retries failed
                // connections.
                builder.addNetworkInterceptor(OkHttpNetworkInterceptor())
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                val okhttpClient = builder.build()
                sRetrofit = Retrofit.Builder().client(okhttpClient)
                    .baseUrl(restConfig.baseHost)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            }
        }
    }

    /**
     * Forwards to the configured ApiErrorCodeHandler; before init, or with no handler set, the
     * code is ignored.
     */
    fun handlerErrorCode(errorCode: Int) {
        if (sRestConfig != null && sRestConfig!!.apiCodeHandler != null) {
            sRestConfig!!.apiCodeHandler?.handleCode(errorCode)
        }
    }


    fun <T> getRequest(service: Class<T>): T {
        var any: Any?
        synchronized(RestApiAdapter::class.java) {
            // Calling before init, or after reset, throws a RuntimeException.
            if (sRetrofit == null) {
                throw RuntimeException("NetWorkManager \u5c1a\u672a\u521d\u59cb\u5316\uff0c\u4f7f\u7528\u524d\u8bf7\u8c03\u7528 init(baseHost) \u521d\u59cb\u5316\u3002")
            }
            // Proxies are cached by fully qualified interface name, so Retrofit creates each
            // service once until the next init or reset.
            any = mRequestMap!![service.name]
            if (any == null) {
                any = sRetrofit!!.create(service)
                mRequestMap!![service.name] = any!!
            }
        }
        return any as T
    }

    //判断是否为成功的状态码
    fun isSuccessCode(code: Int): Boolean {
        // Before init, only 1 counts as success; after GranaryConfig.init, the set {1, 20000, 0}
        // decides, so for example 0 passes and -100 fails.
        return if (sRestConfig == null) {
            1 == code
        } else sRestConfig!!.successCodes.contains(code)
    }

    //重置
    fun reset() {
        // reset keeps sRestConfig, so handlerErrorCode and isSuccessCode still use the old config
        // until init runs again.
        synchronized(RestApiAdapter::class.java) {
            sRetrofit = null
            if (null != mRequestMap) {
                mRequestMap!!.clear()
                mRequestMap = null
            }
        }
    }
}
