/*
 * Builds Retrofit service proxies for five API interfaces on demand. Each getter reads the current
 * base URL from AGNetModule, falling back to ServerUrlConfig.ANGUO_BASE_URL when that value is
 * null. It then creates a Retrofit for that URL and asks it for the interface. Because the URL is
 * read at call time, a proxy keeps the base URL that was current when it was obtained.
 */
package com.norbelia.total.utils

import com.norbelia.total.interfacee.net.AGApi
import com.norbelia.total.interfacee.net.AGHuaweiApi
import com.norbelia.total.interfacee.net.AGIntegralApi
import com.norbelia.total.interfacee.net.AGIpApi
import com.norbelia.total.interfacee.net.AGVipApi
import com.norbelia.total.net.AGNetModule
import com.norbelia.total.net.retrofit.constant.ServerUrlConfig

object OtherApi {

    /**
     * let only binds AGNetModule to it; the return inside the block exits the function with the
     * created proxy.
     */
    fun getAGIpAPi(): AGIpApi = AGNetModule.let {
        val baseUrl = it.currentBaseUrl.value ?: ServerUrlConfig.ANGUO_BASE_URL
        return it.createRetrofit(baseUrl).create(AGIpApi::class.java)
    }

    fun getAGAPi(): AGApi = AGNetModule.let {
        val baseUrl = it.currentBaseUrl.value ?: ServerUrlConfig.ANGUO_BASE_URL
        return it.createRetrofit(baseUrl).create(AGApi::class.java)
    }

    fun getAGVipApi(): AGVipApi = AGNetModule.let {
        val baseUrl = it.currentBaseUrl.value ?: ServerUrlConfig.ANGUO_BASE_URL
        return it.createRetrofit(baseUrl).create( AGVipApi::class.java)
    }

    fun getAGIntegralApi(): AGIntegralApi = AGNetModule.let {
        val baseUrl = it.currentBaseUrl.value ?: ServerUrlConfig.ANGUO_BASE_URL
        return it.createRetrofit(baseUrl).create( AGIntegralApi::class.java)
    }

    fun getHuaweiAPI(): AGHuaweiApi = AGNetModule.let {
        val baseUrl = it.currentBaseUrl.value ?: ServerUrlConfig.ANGUO_BASE_URL
        return it.createRetrofit(baseUrl).create( AGHuaweiApi::class.java)
    }
}
