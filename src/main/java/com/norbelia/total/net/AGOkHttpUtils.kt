/*
 * Lazily builds two OkHttp clients, a default one and one with longer timeouts, that share a
 * single connection pool and dispatcher. Building either client first registers domains with
 * RetrofitUrlManager. It then wraps the builder so the manager can rewrite request hosts, adds
 * header and token interceptors, and adds monitoring interceptors only in debug builds. Callers
 * read okHttpClient or aiOkHttpClient; the first read builds that client and later reads return
 * the same instance.
 */
package com.norbelia.total.net

import com.norbelia.total.config.AnGuoConfig
import com.norbelia.total.net.di.AGApiHeadInterceptor
import com.norbelia.total.net.di.TokenInterceptor
import com.norbelia.total.net.retrofit.constant.ServerUrlConfig
import github.leavesczy.monitor.MonitorInterceptor
import io.nerdythings.okhttp.profiler.OkHttpProfilerInterceptor
import java.util.concurrent.TimeUnit
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

/**
 * OkHttpClient 构建器工具类
 *
 * 1. 共享 ConnectionPool 实例 — 避免重复创建连接池，复用 TCP 连接
 * 2. 共享 Dispatcher 实例 — 主客户端和 AI 客户端共用请求调度器
 * 3. 默认客户端与 AI 客户端分离 — AI 请求超时更长
 */
object AGOkHttpUtils {

    /**
     * 共享的连接池
     * 最大空闲连接数 10，保活时间 5 分钟
     */
    private val sharedConnectionPool by lazy {
        // Keeps up to 10 idle connections, each closed after 5 idle minutes, for both clients.
        ConnectionPool(10, 5, TimeUnit.MINUTES)
    }

    /**
     * 共享的调度器
     * 最大并发请求数 64，单主机最大并发 16
     */
    private val sharedDispatcher by lazy {
        // Both clients share these caps, so their combined enqueued calls, which is how Retrofit
        // runs suspend functions, stop at 64, or 16 per host, and extra calls wait in the queue.
        Dispatcher().apply {
            maxRequests = 64
            maxRequestsPerHost = 16
        }
    }

    /**
     * Called on every client build and public, so each call re-applies whatever ServerUrlConfig
     * holds at that moment.
     */
    fun syncDomains() {
        RetrofitUrlManager.getInstance().apply {
            setGlobalDomain(ServerUrlConfig.ANGUO_GO_BASE_URL)

            putDomain("api_domain_go", ServerUrlConfig.ANGUO_GO_BASE_URL)
            putDomain("api_domain_php", ServerUrlConfig.ANGUO_PHP_BASE_URL)
            putDomain("api_domain_api", ServerUrlConfig.ANGUO_API_BASE_URL)
        }
    }

    /**
     * 默认客户端（连接/读/写超时 15/30/30 秒）
     * 用于普通业务请求
     */
    private val defaultClient by lazy {
        buildDefaultClient()
    }

    /**
     * AI 客户端（连接/读/写超时 60/300/120 秒）
     * AI 请求超时更长，单独管理
     */
    private val aiClient by lazy {
        buildAiClient()
    }

    /**
     * 构建默认 OkHttpClient（普通业务请求）
     */
    private fun buildDefaultClient(): OkHttpClient {
        // Domains are registered before the builder is wrapped, so they exist before this client
        // sends anything.
        syncDomains()

        // with() adds the manager's interceptor first, so URL rewriting runs before the header and
        // token interceptors, which run in the order added.
        val builder = RetrofitUrlManager.getInstance()
            .with(OkHttpClient.Builder())
            .addInterceptor(AGApiHeadInterceptor())
            .addInterceptor(TokenInterceptor())

        // Added after the token interceptor, these see requests with headers already applied.
        if (AnGuoConfig.isDebug()) {
            builder.addInterceptor(MonitorInterceptor())
            builder.addInterceptor(OkHttpProfilerInterceptor())
        }

        // The setters change the builder in place, so build() below picks them up.
        builder
            .connectionPool(sharedConnectionPool)
            .dispatcher(sharedDispatcher)
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)

        return builder.build()
    }

    /**
     * 构建 AI 客户端
     *
     * 与默认客户端共享 ConnectionPool 和 Dispatcher。
     */
    private fun buildAiClient(): OkHttpClient {
        syncDomains()

        val builder = RetrofitUrlManager.getInstance()
            .with(OkHttpClient.Builder())
            .addInterceptor(AGApiHeadInterceptor())
            .addInterceptor(TokenInterceptor())

        if (AnGuoConfig.isDebug()) {
            builder.addInterceptor(MonitorInterceptor())
            builder.addInterceptor(OkHttpProfilerInterceptor())
        }

        // Matches the default client except for timeouts; for example, reads may stall 300 s
        // instead of 30 s.
        builder
            .connectionPool(sharedConnectionPool)
            .dispatcher(sharedDispatcher)
            .readTimeout(300, TimeUnit.SECONDS)     // 5 分钟读超时
            .connectTimeout(60, TimeUnit.SECONDS)    // 连接超时 1 分钟
            .writeTimeout(120, TimeUnit.SECONDS)      // 写入超时 2 分钟
            .retryOnConnectionFailure(true)

        return builder.build()
    }

    /**
     * The first access runs buildDefaultClient, including syncDomains.
     */
    val okHttpClient: OkHttpClient
        get() = defaultClient

    /**
     * Long AI calls count against the same shared dispatcher limits as ordinary requests.
     */
    val aiOkHttpClient: OkHttpClient
        get() = aiClient
}
