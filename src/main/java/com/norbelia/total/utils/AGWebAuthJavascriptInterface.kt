package com.norbelia.total.utils

import android.os.Build
import android.webkit.JavascriptInterface
import com.norbelia.total.AGBase
import com.norbelia.total.bean.TokenManager
import com.norbelia.total.net.retrofit.constant.ServerUrlConfig

/**
 * WebView 与网页通信的接口类
 *
 * 所有暴露给 JavaScript 的方法都需要用 @JavascriptInterface 注解。
 */
open class AGWebAuthJavascriptInterface {

    /**
     * 获取用户 Token
     *
     * @return Token 字符串
     */
    @JavascriptInterface
    open fun getAuthToken(): String {
        return TokenManager.getToken()
    }

    /**
     * 获取用户 ID
     *
     * @return 用户 ID 字符串，未登录时返回空字符串
     */
    @JavascriptInterface
    open fun getUserId(): String {
        return AGV2UserUtils.getLoginParams()?.user_id ?: ""
    }

    /**
     * 获取用户 VIP 状态
     *
     * @return true 表示已开通 VIP，false 表示未开通
     */
    @JavascriptInterface
    open fun isVip(): Boolean {
        return AGVipUtils.isVip()
    }

    /**
     * 判断是否为测试环境
     *
     * @return true 表示测试环境，false 表示正式环境
     */
    @JavascriptInterface
    open fun isTestEnv(): Boolean {
        return AGBase.mDebug || ServerUrlConfig.overrideGoBaseUrl.contains("t-go")
    }

    /**
     * 获取 Go 后端 API 的 Base URL
     *
     * @return Go 后端 API Base URL
     */
    @JavascriptInterface
    open fun getGoBaseUrl(): String {
        return ServerUrlConfig.overrideGoBaseUrl
    }

    /**
     * 获取设备型号
     *
     * @return 设备型号字符串
     */
    @JavascriptInterface
    open fun getDeviceModel(): String {
        return Build.MODEL
    }

    /**
     * 获取用户信息（JSON 字符串）
     *
     * @return 用户信息 JSON 字符串，获取失败返回空 JSON
     */
    @JavascriptInterface
    open fun getUserInfoJson(): String {
        return try {
            val userParams = AGV2UserUtils.getLoginParams()
            if (userParams != null) {
                GsonUtils.beanToJson(userParams) ?: "{}"
            } else {
                "{}"
            }
        } catch (_: Exception) {
            "{}"
        }
    }
}
