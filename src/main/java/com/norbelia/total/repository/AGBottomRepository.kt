/*
 * Account and login calls built on AGBottomApi: SMS and password login, phone and email
 * registration, email codes, password reset, and phone binding. It also covers two scan-login
 * flows, one keyed by a scene id and one by a ticket. Every method is a suspend call that forwards
 * its arguments, sometimes packed into a string map, and returns the API result unchanged. The
 * class can be injected, or built with the no-argument constructor, which reuses the API instance
 * held in AGNetModule's shared service cache.
 */
package com.norbelia.total.repository

import com.norbelia.total.bean.AppScanCheckData
import com.norbelia.total.bean.AppScanCreateData
import com.norbelia.total.bean.AppScanScannedResult
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.bean.V2LoginData
import com.norbelia.total.bean.WeChatScanCheckData
import com.norbelia.total.bean.WeChatScanCreateData
import com.norbelia.total.interfacee.net.AGBottomApi
import com.norbelia.total.net.module.AGNetModule
import com.norbelia.total.net.retrofit.constant.ServerUrlConfig
import com.norbelia.total.utils.PackageMappingUtils
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

class AGBottomRepository @Inject constructor(
    private val myAPi: AGBottomApi
) {
    // 从 AGNetModule 的服务缓存中取出或创建默认的 AGBottomApi
    constructor() : this(
        kotlin.run {
            val baseUrl = ServerUrlConfig.ANGUO_GO_BASE_URL
            // The cache key joins "default:", the base URL, ":" and the interface's full class
            // name, so every repository built this way for the same base URL shares one service
            // object.
            val key = "default:" + baseUrl + ":" + AGBottomApi::class.java.name
            val serviceCache: ConcurrentHashMap<String, Any> = AGNetModule.serviceCache
            // On a cache miss, a new service is created from the default Retrofit for that base
            // URL.
            serviceCache[key] ?: kotlin.run {
                val created: Any = AGNetModule.provideDefaultRetrofit(baseUrl).create(AGBottomApi::class.java)
                // putIfAbsent returns the value another thread stored first, or null if this call
                // stored its own, so concurrent callers all end up with the same cached instance
                // and a losing created object goes unused.
                serviceCache.putIfAbsent(key, created) ?: created
            }
        } as AGBottomApi
    )

    suspend fun getSms(phone: String, areaCode: String, channel: String): NetResponse {
        return myAPi.getSms(phone, areaCode, channel)
    }

    suspend fun login(
        phone: String,
        code: String,
        areaCode: String,
        inviteCode: String = "",
    ): NetDataResponse<V2LoginData> {
        // inviteCode defaults to an empty string, which is forwarded as is.
        return myAPi.login(phone, code, areaCode, inviteCode)
    }

    suspend fun registerByPhone(
        phone: String,
        password: String,
        code: String,
        areaCode: String,
        inviteCode: String = "",
    ): NetResponse {
        return myAPi.registerByPhone(phone, password, code, areaCode, inviteCode)
    }

    suspend fun registerByEmail(
        email: String,
        password: String,
        code: String,
        inviteCode: String = "",
    ): NetResponse {
        return myAPi.registerByEmail(email, password, code, inviteCode)
    }

    suspend fun sendEmailCode(email: String, type: String = "register"): NetResponse {
        return myAPi.sendEmailCode(email, type)
    }

    suspend fun forgetPasswordByEmail(
        email: String,
        password: String,
        code: String,
    ): NetResponse {
        return myAPi.forgetPasswordByEmail(email, password, code)
    }

    suspend fun loginByPwd(
        phone: String,
        password: String,
        areaCode: String
    ): NetDataResponse<V2LoginData> {
        return myAPi.loginByPwd(phone, password, areaCode)
    }

    /**
     * Test server only: signs the phone number in without a code.
     */
    suspend fun testLogin(phone: String): NetDataResponse<V2LoginData> {
        return myAPi.testLogin(phone)
    }

    suspend fun bindPhone(
        phone: String,
        code: String,
        areaCode: String
    ): NetResponse {
        // The three values go in one map keyed phone, code and area_code, unlike the other login
        // calls, which pass separate arguments.
        return myAPi.bindPhone(mapOf("phone" to phone, "code" to code, "area_code" to areaCode))
    }

    // 微信扫码登录
    suspend fun createWechatScanSession(
        appKey: String = PackageMappingUtils.getAppKey()
    ): NetDataResponse<WeChatScanCreateData> {
        // Kotlin evaluates the default PackageMappingUtils.getAppKey() afresh on every call that
        // omits appKey.
        return myAPi.createWechatScanSession(appKey)
    }

    suspend fun checkWechatScanSession(sceneId: String): NetDataResponse<WeChatScanCheckData> {
        return myAPi.checkWechatScanSession(sceneId)
    }

    suspend fun verifyWechatScanCode(sceneId: String, code: String): NetDataResponse<WeChatScanCheckData> {
        return myAPi.verifyWechatScanCode(mapOf("scene_id" to sceneId, "code" to code))
    }

    /**
     * areaCode defaults to "86" when omitted.
     */
    suspend fun sendWechatMpCode(phone: String, areaCode: String = "86"): NetResponse {
        return myAPi.sendWechatMpCode(phone, areaCode)
    }

    // 扫码登录（APP间）
    suspend fun createAppScanSession(
        clientType: String = "app",
        appKey: String = PackageMappingUtils.getAppKey(),
        appName: String = ""
    ): NetDataResponse<AppScanCreateData> {
        // clientType defaults to "app", and appName defaults to an empty string.
        return myAPi.createAppScanSession(clientType, appKey, appName)
    }

    suspend fun checkAppScanSession(ticket: String): NetDataResponse<AppScanCheckData> {
        return myAPi.checkAppScanSession(ticket)
    }

    suspend fun reportAppScanned(
        ticket: String,
        deviceName: String,
        appKey: String = PackageMappingUtils.getAppKey(),
        appName: String = ""
    ): NetDataResponse<AppScanScannedResult> {
        // All four values, including an empty appName, are put into the map, so it always holds
        // every key.
        return myAPi.reportAppScanned(
            mapOf(
                "ticket" to ticket,
                "device_name" to deviceName,
                "app_key" to appKey,
                "app_name" to appName
            )
        )
    }

    suspend fun confirmAppScan(ticket: String, appKey: String = PackageMappingUtils.getAppKey()): NetDataResponse<Any> {
        return myAPi.confirmAppScan(mapOf("ticket" to ticket, "app_key" to appKey))
    }

    suspend fun cancelAppScan(ticket: String): NetDataResponse<Any> {
        return myAPi.cancelAppScan(mapOf("ticket" to ticket))
    }
}
