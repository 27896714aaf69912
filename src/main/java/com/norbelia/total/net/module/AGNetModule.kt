/*
 * Supplies Dagger and direct callers with named base URLs, Retrofit instances and Retrofit service
 * proxies. Each Retrofit is built through getOrPut on retrofitCache, keyed by a prefix plus the
 * base URL, so Dagger providers and the inline helpers get the same instance for the same key.
 * Service proxies are cached one level up in serviceCache, keyed by prefix, base URL and interface
 * name. On a miss, that lookup falls through to the matching Retrofit method. Only the AI path
 * uses aiClient; every other path shares client.
 */
package com.norbelia.total.net.module

import com.norbelia.total.net.AGOkHttpUtils
import com.norbelia.total.net.retrofit.constant.ServerUrlConfig
import com.norbelia.total.utils.LL
import dagger.Module
import dagger.Provides
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
object AGNetModule {
    const val TAG = "AppModule"

    /**
     * Read from AGOkHttpUtils on first access. The default, Go and PHP Retrofits all share this
     * client.
     */
    val client: OkHttpClient by lazy {
        AGOkHttpUtils.okHttpClient
    }

    // 🔥 专用AI客户端
    val aiClient: OkHttpClient by lazy {
        // Only createAiRetrofit uses this client, so the AI settings never reach other services.
        AGOkHttpUtils.aiOkHttpClient
    }

    /**
     * One converter factory is shared by every Retrofit built here.
     */
    private val gsonConverterFactory: GsonConverterFactory by lazy {
        GsonConverterFactory.create()
    }

    /**
     * Keys look like "default:", "php:" or "ai:" followed by the base URL. The map is public
     * because the public inline functions below read it.
     */
    val retrofitCache: ConcurrentHashMap<String, Retrofit> = ConcurrentHashMap()
    /**
     * Keys add the interface name to the Retrofit key, for example "go:<url>:UserApi". Each value
     * was created for that interface, which is why the casts below hold.
     */
    val serviceCache: ConcurrentHashMap<String, Any> = ConcurrentHashMap()

    @Provides
    @Singleton
    @Named("baseUrlGo")
    fun provideBaseUrlGo(): String {
        return ServerUrlConfig.ANGUO_GO_BASE_URL
    }


    @Provides
    @Singleton
    @Named("baseUrl")
    fun provideBaseUrl(): String {
        // Returns the same URL as baseUrlGo.
        return ServerUrlConfig.ANGUO_GO_BASE_URL
    }

    /**
     * 提供PHP基础URL
     */
    @Provides
    @Singleton
    @Named("baseUrlPhp")
    fun provideBaseUrlPhp(): String {
        return ServerUrlConfig.ANGUO_PHP_BASE_URL
    }

    /**
     * 提供API基础URL (与PHP基础URL保持一致)
     */
    @Provides
    @Singleton
    @Named("baseUrlApi")
    fun provideBaseUrlApi(): String {
        // Returns the same URL as baseUrlPhp.
        return ServerUrlConfig.ANGUO_PHP_BASE_URL
    }

    /**
     * 提供默认Retrofit实例 - 复用缓存，防止重复创建
     */
    @Provides
    @Singleton
    @Named("api")
    fun provideDefaultRetrofit(@Named("baseUrlGo") baseUrl: String): Retrofit {
        // Both this provider and go_api delegate to createRetrofit, so they return one shared
        // instance stored under "default:".
        return createRetrofit(baseUrl)
    }

    @Provides
    @Singleton
    @Named("go_api")
    fun provideGoRetrofit(@Named("baseUrlGo") baseUrl: String): Retrofit {
        return createRetrofit(baseUrl)
    }

    /**
     * 提供PHP Retrofit实例
     */
    @Provides
    @Singleton
    @Named("php_api")
    fun providePhpRetrofit(@Named("baseUrlPhp") baseUrl: String): Retrofit {
        // The key prefix keeps PHP entries apart from the Go instances, even if both base URLs
        // were equal.
        return retrofitCache.getOrPut("php:$baseUrl") {
            LL.d(TAG, "创建PHP存量Retrofit实例，基础URL: $baseUrl")
            Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(gsonConverterFactory)
                .build()
        }
    }

    /**
     * 工厂方法：按基础URL缓存，防止多个Retrofit实例
     */
    @Provides
    @Singleton
    fun createRetrofit(@Named("baseUrlGo") baseUrl: String): Retrofit {
        // Kotlin's ConcurrentMap.getOrPut may run this block more than once under contention, but
        // only the first stored instance is returned. If build throws, for example on a base URL
        // that Retrofit rejects, nothing is cached.
        return retrofitCache.getOrPut("default:$baseUrl") {
            LL.d(TAG, "构建默认Retrofit(Go中台)，基础URL: $baseUrl")
            Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(gsonConverterFactory)
                .build()
        }
    }

    /**
     * 🔥 专用AI服务Retrofit - 使用AI客户端
     */
    @Provides
    @Singleton
    @Named("ai_api")
    fun createAiRetrofit(@Named("baseUrlGo") baseUrl: String): Retrofit {
        // Uses the same base URL as the default instance, but a different key and client.
        return retrofitCache.getOrPut("ai:$baseUrl") {
            LL.d(TAG, "构建AI专门的Retrofit(300s超时)，基础URL: $baseUrl")
            Retrofit.Builder()
                .client(aiClient)
                .baseUrl(baseUrl)
                .addConverterFactory(gsonConverterFactory)
                .build()
        }
    }

    /**
     * 🔥 AI助手专门用的服务方法
     */
    inline fun <reified T : Any> provideAiApiService(
        baseUrl: String = ServerUrlConfig.ANGUO_GO_BASE_URL
    ): T {
        val serviceKey = "ai:$baseUrl:${T::class.java.name}"
        return serviceCache.getOrPut(serviceKey) {
            val retrofit = createAiRetrofit(baseUrl)
            retrofit.create(T::class.java)
        } as T
    }

    /**
     * 泛型服务方法 - 实现单例缓存
     */
    inline fun <reified T : Any> provideApiApiService(
        baseUrl: String = ServerUrlConfig.ANGUO_PHP_BASE_URL
    ): T {
        // Uses the same key format as providePhpApiService, so both methods share one proxy per
        // interface.
        val serviceKey = "php:$baseUrl:${T::class.java.name}"
        return serviceCache.getOrPut(serviceKey) {
            val retrofit = providePhpRetrofit(baseUrl)
            retrofit.create(T::class.java)
        } as T
    }

    /**
     * 使用缓存的泛型服务方法 - 实现单例模式
     */
    inline fun <reified T : Any> provideDefaultApiService(
        baseUrl: String = ServerUrlConfig.ANGUO_GO_BASE_URL
    ): T {
        // 第一次访问才创建，后续直接返回缓存的实例
        val serviceKey = "default:$baseUrl:${T::class.java.name}"
        // Has a different service key from provideGoApiService, so the same interface gets two
        // proxies over one Retrofit.
        return serviceCache.getOrPut(serviceKey) {
            val retrofit = provideDefaultRetrofit(baseUrl)
            retrofit.create(T::class.java)
        } as T
    }

    /**
     * Go泛型服务方法 - 实现单例缓存
     */
    inline fun <reified T : Any> provideGoApiService(
        baseUrl: String = ServerUrlConfig.ANGUO_GO_BASE_URL
    ): T {
        // 第一次访问才创建，后续直接返回缓存的实例
        val serviceKey = "go:$baseUrl:${T::class.java.name}"
        return serviceCache.getOrPut(serviceKey) {
            val retrofit = provideGoRetrofit(baseUrl)
            retrofit.create(T::class.java)
        } as T
    }

    /**
     * PHP泛型服务方法 - 实现单例缓存
     */
    inline fun <reified T : Any> providePhpApiService(
        baseUrl: String = ServerUrlConfig.ANGUO_PHP_BASE_URL
    ): T {
        // 第一次访问才创建，后续直接返回缓存的实例
        val serviceKey = "php:$baseUrl:${T::class.java.name}"
        // A miss creates the proxy from the "php:" Retrofit, building that Retrofit first if it is
        // absent.
        return serviceCache.getOrPut(serviceKey) {
            val retrofit = providePhpRetrofit(baseUrl)
            retrofit.create(T::class.java)
        } as T
    }
}
