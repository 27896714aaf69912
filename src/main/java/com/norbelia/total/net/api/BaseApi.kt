/*
 * Hands out Retrofit service proxies for the app's API interfaces, building each one once and then
 * reusing it from AGNetModule.serviceCache. Every getter reads a base URL from ServerUrlConfig and
 * builds a string key of the form prefix:baseUrl:interfaceName. On a cache miss it asks an
 * AGNetModule provider for a Retrofit instance and calls create on it. The prefix names the
 * provider ("default", "go", "php" or "ai"), so one interface reached through two providers gets
 * two separate proxies. Getters that build the same key return the same cached object, whichever
 * of them ran first.
 */
package com.norbelia.total.net.api

import com.norbelia.total.interfacee.net.AGAiApi
import com.norbelia.total.interfacee.net.AGApi
import com.norbelia.total.interfacee.net.AGBannerApi
import com.norbelia.total.interfacee.net.AGExpressApi
import com.norbelia.total.interfacee.net.AGFeedBackApi
import com.norbelia.total.interfacee.net.AGGoodsApi
import com.norbelia.total.interfacee.net.AGIntegralApi
import com.norbelia.total.interfacee.net.AGInviteApi
import com.norbelia.total.interfacee.net.AGJutuikeApi
import com.norbelia.total.interfacee.net.AGLogApi
import com.norbelia.total.interfacee.net.AGTTSApi
import com.norbelia.total.interfacee.net.AGUserApi
import com.norbelia.total.interfacee.net.AGVipApi
import com.norbelia.total.interfacee.net.AGWeatherApi
import com.norbelia.total.net.module.AGNetModule
import com.norbelia.total.net.retrofit.constant.ServerUrlConfig

/**
 * 获取各种API服务实例
 * 使用缓存机制避免重复创建
 */
object BaseApi {

    /**
     * 获取默认API服务（使用Go服务地址）
     */
    inline fun <reified T : Any> getDefaultApi(): T {
        val baseUrl = ServerUrlConfig.ANGUO_GO_BASE_URL
        // The base URL is part of the key. If ServerUrlConfig yields a different URL on a later
        // call, a new proxy is built under a new key and the earlier one stays in the cache.
        val key = "default:$baseUrl:${T::class.java.name}"
        // The cast back to T holds because the key embeds T's class name, so the stored entry was
        // made by create for that same interface.
        return AGNetModule.serviceCache.getOrPut(key) {
            // This lambda runs only when the key is absent. T must be reified because
            // T::class.java is read at runtime both to name the key and to tell create which
            // interface to implement.
            AGNetModule.provideDefaultRetrofit(baseUrl).create(T::class.java)
        } as T
    }

    /**
     * 获取Go服务API
     */
    inline fun <reified T : Any> getGoApi(): T {
        val baseUrl = ServerUrlConfig.ANGUO_GO_BASE_URL
        // This uses the same URL as getDefaultApi, but the "go" prefix keeps a separate entry. So
        // getGoApi<X>() and getDefaultApi<X>() return different proxies built by different
        // providers.
        val key = "go:$baseUrl:${T::class.java.name}"
        return AGNetModule.serviceCache.getOrPut(key) {
            AGNetModule.provideGoRetrofit(baseUrl).create(T::class.java)
        } as T
    }

    /**
     * 获取PHP服务API
     */
    inline fun <reified T : Any> getPhpApi(): T {
        val baseUrl = ServerUrlConfig.ANGUO_PHP_BASE_URL
        // The PHP base URL plus the "php" prefix keeps these entries apart from every Go-backed
        // one, even for the same interface.
        val key = "php:$baseUrl:${T::class.java.name}"
        return AGNetModule.serviceCache.getOrPut(key) {
            AGNetModule.providePhpRetrofit(baseUrl).create(T::class.java)
        } as T
    }

    /**
     * 获取旧版API（PHP服务，与getPhpApi共用缓存）
     */
    inline fun <reified T : Any> getLegacyApi(): T {
        val baseUrl = ServerUrlConfig.ANGUO_PHP_BASE_URL
        // The key is identical to getPhpApi's. Calling getLegacyApi<X>() after getPhpApi<X>()
        // returns the very object the first call stored, and providePhpRetrofit is not invoked
        // again.
        val key = "php:$baseUrl:${T::class.java.name}"
        return AGNetModule.serviceCache.getOrPut(key) {
            AGNetModule.providePhpRetrofit(baseUrl).create(T::class.java)
        } as T
    }

    /**
     * 直接获取AGNetModule实例（用于高级用法）
     */
    fun getGoApiInstance(): AGNetModule = AGNetModule

    /**
     * 获取AI API实例（Go服务）
     */
    fun getAiApi(): AGAiApi {
        val baseUrl = ServerUrlConfig.ANGUO_GO_BASE_URL
        // The "ai" prefix together with createAiRetrofit gives AGAiApi its own entry.
        // getGoApi<AGAiApi>() would build a second, distinct proxy.
        val key = "ai:$baseUrl:${AGAiApi::class.java.name}"
        return AGNetModule.serviceCache.getOrPut(key) {
            AGNetModule.createAiRetrofit(baseUrl).create(AGAiApi::class.java)
        } as AGAiApi
    }

    /**
     * 获取TTS API实例（Go服务）
     */
    fun getTTSApi(): AGTTSApi {
        val baseUrl = ServerUrlConfig.ANGUO_GO_BASE_URL
        // This uses the "go" prefix and provideGoRetrofit. It returns the same object as
        // getGoApi<AGTTSApi>(), but not the one from getDefaultApi<AGTTSApi>().
        val key = "go:$baseUrl:${AGTTSApi::class.java.name}"
        return AGNetModule.serviceCache.getOrPut(key) {
            AGNetModule.provideGoRetrofit(baseUrl).create(AGTTSApi::class.java)
        } as AGTTSApi
    }

    /**
     * 获取天气API实例
     */
    fun getWeather(): AGWeatherApi {
        val baseUrl = ServerUrlConfig.ANGUO_GO_BASE_URL
        // The key matches getDefaultApi<AGWeatherApi>(), so both calls share one proxy.
        val key = "default:$baseUrl:${AGWeatherApi::class.java.name}"
        return AGNetModule.serviceCache.getOrPut(key) {
            AGNetModule.provideDefaultRetrofit(baseUrl).create(AGWeatherApi::class.java)
        } as AGWeatherApi
    }

    /**
     * 获取A国API服务
     */
    fun getAGAPi(): AGApi {
        val baseUrl = ServerUrlConfig.ANGUO_GO_BASE_URL
        // This getter and the ones below it use the "default" provider, so each matches
        // getDefaultApi with the same interface as its type argument.
        val key = "default:$baseUrl:${AGApi::class.java.name}"
        return AGNetModule.serviceCache.getOrPut(key) {
            AGNetModule.provideDefaultRetrofit(baseUrl).create(AGApi::class.java)
        } as AGApi
    }

    /**
     * 获取用户API
     */
    fun getUserApi(): AGUserApi {
        val baseUrl = ServerUrlConfig.ANGUO_GO_BASE_URL
        // The key is the same as the one built by getDefaultApi<AGUserApi>() and getV2UserAPi(),
        // so all three hand back a single instance.
        val key = "default:$baseUrl:${AGUserApi::class.java.name}"
        return AGNetModule.serviceCache.getOrPut(key) {
            AGNetModule.provideDefaultRetrofit(baseUrl).create(AGUserApi::class.java)
        } as AGUserApi
    }

    /**
     * 获取用户API V2（与getUserApi共用缓存）
     */
    fun getV2UserAPi(): AGUserApi {
        val baseUrl = ServerUrlConfig.ANGUO_GO_BASE_URL
        val key = "default:$baseUrl:${AGUserApi::class.java.name}"
        return AGNetModule.serviceCache.getOrPut(key) {
            AGNetModule.provideDefaultRetrofit(baseUrl).create(AGUserApi::class.java)
        } as AGUserApi
    }

    /**
     * 获取VIP API
     */
    fun getVipApi(): AGVipApi {
        val baseUrl = ServerUrlConfig.ANGUO_GO_BASE_URL
        val key = "default:$baseUrl:${AGVipApi::class.java.name}"
        return AGNetModule.serviceCache.getOrPut(key) {
            AGNetModule.provideDefaultRetrofit(baseUrl).create(AGVipApi::class.java)
        } as AGVipApi
    }

    /**
     * 获取积分 API
     */
    fun getIntegralApi(): AGIntegralApi {
        val baseUrl = ServerUrlConfig.ANGUO_GO_BASE_URL
        // getAGIntegralApi builds this exact key too, so the first of the two to run creates the
        // proxy and the other reuses it.
        val key = "default:$baseUrl:${AGIntegralApi::class.java.name}"
        return AGNetModule.serviceCache.getOrPut(key) {
            AGNetModule.provideDefaultRetrofit(baseUrl).create(AGIntegralApi::class.java)
        } as AGIntegralApi
    }

    /**
     * 获取积分API（别名）
     */
    fun getAGIntegralApi(): AGIntegralApi {
        val baseUrl = ServerUrlConfig.ANGUO_GO_BASE_URL
        val key = "default:$baseUrl:${AGIntegralApi::class.java.name}"
        return AGNetModule.serviceCache.getOrPut(key) {
            AGNetModule.provideDefaultRetrofit(baseUrl).create(AGIntegralApi::class.java)
        } as AGIntegralApi
    }

    /**
     * 获取商品 API
     */
    fun getGoodsApi(): AGGoodsApi {
        val baseUrl = ServerUrlConfig.ANGUO_GO_BASE_URL
        // There is one cache entry per interface. Adding a new getter with the "default" prefix
        // for an interface already reached here does not create a second proxy.
        val key = "default:$baseUrl:${AGGoodsApi::class.java.name}"
        return AGNetModule.serviceCache.getOrPut(key) {
            AGNetModule.provideDefaultRetrofit(baseUrl).create(AGGoodsApi::class.java)
        } as AGGoodsApi
    }

    /**
     * 获取日志 API
     */
    fun getLogApi(): AGLogApi {
        val baseUrl = ServerUrlConfig.ANGUO_GO_BASE_URL
        val key = "default:$baseUrl:${AGLogApi::class.java.name}"
        return AGNetModule.serviceCache.getOrPut(key) {
            AGNetModule.provideDefaultRetrofit(baseUrl).create(AGLogApi::class.java)
        } as AGLogApi
    }

    /**
     * 获取 Banner API
     */
    fun getBannerApi(): AGBannerApi {
        val baseUrl = ServerUrlConfig.ANGUO_GO_BASE_URL
        val key = "default:$baseUrl:${AGBannerApi::class.java.name}"
        return AGNetModule.serviceCache.getOrPut(key) {
            AGNetModule.provideDefaultRetrofit(baseUrl).create(AGBannerApi::class.java)
        } as AGBannerApi
    }

    /**
     * 获取聚推客 API
     */
    fun getJutuikeApi(): AGJutuikeApi {
        val baseUrl = ServerUrlConfig.ANGUO_GO_BASE_URL
        // Interfaces differ only by class name in the key, so two interfaces with distinct fully
        // qualified names can never collide in the cache.
        val key = "default:$baseUrl:${AGJutuikeApi::class.java.name}"
        return AGNetModule.serviceCache.getOrPut(key) {
            AGNetModule.provideDefaultRetrofit(baseUrl).create(AGJutuikeApi::class.java)
        } as AGJutuikeApi
    }

    /**
     * 获取快递物流相关 API
     */
    fun getExpressApi(): AGExpressApi {
        val baseUrl = ServerUrlConfig.ANGUO_GO_BASE_URL
        val key = "default:$baseUrl:${AGExpressApi::class.java.name}"
        return AGNetModule.serviceCache.getOrPut(key) {
            AGNetModule.provideDefaultRetrofit(baseUrl).create(AGExpressApi::class.java)
        } as AGExpressApi
    }

    /**
     * 获取 FeedBack API
     */
    fun getFeedBackApi(): AGFeedBackApi {
        val baseUrl = ServerUrlConfig.ANGUO_GO_BASE_URL
        val key = "default:$baseUrl:${AGFeedBackApi::class.java.name}"
        return AGNetModule.serviceCache.getOrPut(key) {
            AGNetModule.provideDefaultRetrofit(baseUrl).create(AGFeedBackApi::class.java)
        } as AGFeedBackApi
    }

    /**
     * 获取 Invite API
     */
    fun getInviteApi(): AGInviteApi {
        val baseUrl = ServerUrlConfig.ANGUO_GO_BASE_URL
        // As with the getters above, repeated calls cost one map lookup after the first call has
        // built the proxy.
        val key = "default:$baseUrl:${AGInviteApi::class.java.name}"
        return AGNetModule.serviceCache.getOrPut(key) {
            AGNetModule.provideDefaultRetrofit(baseUrl).create(AGInviteApi::class.java)
        } as AGInviteApi
    }

    // Property forms of the getters above, as Kotlin callers read them (BaseApi.logApi ...). The
    // JVM names keep them apart from the get...() functions of the same name.
    val logApi: AGLogApi @JvmName("logApiProperty") get() = getLogApi()
    /**
     * Each read calls the matching getter again. Only the first access, through either the
     * property or the function, builds a proxy; later reads are cache hits.
     */
    val v2UserAPi: AGUserApi @JvmName("v2UserApiProperty") get() = getV2UserAPi()
    val weather: AGWeatherApi @JvmName("weatherProperty") get() = getWeather()
    /**
     * This property goes through getTTSApi, so it reads the "go" entry rather than the "default"
     * entry the other properties use.
     */
    val TTSApi: AGTTSApi @JvmName("ttsApiProperty") get() = getTTSApi()
    val jutuikeApi: AGJutuikeApi @JvmName("jutuikeApiProperty") get() = getJutuikeApi()
}
