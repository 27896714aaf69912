/*
 * Provides user-account operations over AGUserApi, covering profile data, session, registration,
 * login, password reset and account binding. An instance comes either from injection or from the
 * no-argument constructor. That constructor gets a Retrofit service through a process-wide cache
 * shared with AGNetModule. Most methods are suspend pass-throughs that return the API response
 * unchanged; bindEmail instead packs its two arguments into a map first.
 */
package com.norbelia.total.repository

import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.bean.V2LoginData
import com.norbelia.total.interfacee.net.AGUserApi
import com.norbelia.total.net.module.AGNetModule
import com.norbelia.total.net.retrofit.constant.ServerUrlConfig

import java.util.concurrent.ConcurrentHashMap

import javax.inject.Inject

class AGUserRepository @Inject constructor(private val myAPi: AGUserApi) {
    /**
     * Used by callers outside injection. It resolves the API through defaultApi, so repeated
     * constructions share one service per base URL.
     */
    constructor() : this(defaultApi())

    suspend fun userInfo(): NetDataResponse<AGV2UserInfo> {
        return myAPi.userInfo()
    }

    suspend fun logout(): NetResponse {
        return myAPi.logout()
    }

    /**
     * The key is forwarded to changeKey without any check here.
     */
    suspend fun changeAvatar(key: String): NetResponse {
        return myAPi.changeKey(key)
    }

    suspend fun changeNickname(nickname: String): NetResponse {
        return myAPi.changeNickname(nickname)
    }

    suspend fun sendEmailCode(email: String, type: String): NetResponse {
        return myAPi.sendEmailCode(email, type)
    }

    /**
     * areaCode defaults to "86" and inviteCode to an empty string, so callers pass them only when
     * they differ.
     */
    suspend fun registerByPhone(
        phone: String,
        password: String,
        code: String,
        areaCode: String = "86",
        inviteCode: String = ""
    ): NetResponse {
        return myAPi.registerByPhone(phone, password, code, areaCode, inviteCode)
    }

    suspend fun registerByEmail(
        email: String,
        password: String,
        code: String,
        inviteCode: String = ""
    ): NetResponse {
        return myAPi.registerByEmail(email, password, code, inviteCode)
    }

    suspend fun loginByEmail(
        email: String,
        password: String
    ): NetDataResponse<V2LoginData> {
        return myAPi.loginByEmail(email, password)
    }

    suspend fun forgetPasswordByEmail(
        email: String,
        password: String,
        code: String
    ): NetResponse {
        return myAPi.forgetPasswordByEmail(email, password, code)
    }

    suspend fun bindEmail(email: String, code: String): NetResponse {
        // The fields are sent as a map with the keys "email" and "code", not as separate
        // parameters.
        return myAPi.bindEmail(mapOf("email" to email, "code" to code))
    }

    /**
     * Defaults to "wechat". A blank value is forwarded as is, unlike AGWechatRepository.unbind,
     * which replaces blanks with "wechat".
     */
    suspend fun unbindThirdParty(loginType: String = "wechat"): NetResponse {
        return myAPi.unbindThirdParty(loginType)
    }

    companion object {
        // Reuses a cached service instance keyed by base URL and interface name
        private fun defaultApi(): AGUserApi {
            val baseUrl = ServerUrlConfig.ANGUO_GO_BASE_URL
            // The key joins a fixed prefix, the base URL and the interface name, separated by
            // colons. A different base URL therefore gets its own cached service.
            val key = "default:" + baseUrl + ":" + AGUserApi::class.java.name
            val serviceCache: ConcurrentHashMap<String, Any> = AGNetModule.serviceCache
            var service: Any? = serviceCache[key]
            // Two threads may both see null and both create a service. putIfAbsent keeps whichever
            // instance was stored first, and the other thread adopts it, so every caller ends up
            // with the same object.
            if (service == null) {
                val created: Any = AGNetModule.provideDefaultRetrofit(baseUrl).create(AGUserApi::class.java)
                service = serviceCache.putIfAbsent(key, created) ?: created
            }
            // The cast holds as long as this key only ever maps to an AGUserApi instance.
            return service as AGUserApi
        }
    }
}
