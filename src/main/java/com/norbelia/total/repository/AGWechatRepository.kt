/*
 * Wraps third-party login, binding and unbinding on AGWechatApi. Each method replaces a blank
 * loginType with "wechat" before forwarding, so an empty or whitespace-only type is treated as
 * WeChat. All other arguments pass through unchanged.
 */
package com.norbelia.total.repository

import com.norbelia.total.bean.BindAndLoginBean
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.bean.V2LoginData
import com.norbelia.total.interfacee.net.AGWechatApi

import javax.inject.Inject

class AGWechatRepository @Inject constructor(private val myAPi: AGWechatApi) {
    /**
     * phoneToken and umAPPKey default to empty strings. The QQ fields have no defaults, so callers
     * must supply them even for other login types.
     */
    suspend fun loginOrGetInfo(
        loginType: String,
        code: String,
        qqOpenId: String,
        qqAccessToken: String,
        qqAppId: String,
        phoneToken: String = "",
        umAPPKey: String = ""
    ): NetDataResponse<BindAndLoginBean> {
        return myAPi.loginOrGetInfo(
            loginType = loginType.ifBlank { "wechat" },
            code = code,
            qqOpenId = qqOpenId,
            qqAccessToken = qqAccessToken,
            qqAppId = qqAppId,
            phoneToken = phoneToken,
            umAPPKey = umAPPKey
        )
    }

    /**
     * Returns login data after binding, using the same blank-to-"wechat" fallback as
     * loginOrGetInfo.
     */
    suspend fun bind(
        loginType: String,
        imageUrl: String, nickName: String,
        openid: String,
        unionid: String
    ): NetDataResponse<V2LoginData> {
        return myAPi.bind(
            loginType = loginType.ifBlank { "wechat" },
            imageUrl = imageUrl,
            nickName = nickName,
            openid = openid,
            unionid = unionid
        )
    }

    /**
     * The default value and the ifBlank fallback both resolve to "wechat". For example, unbind("
     * ") sends "wechat".
     */
    suspend fun unbind(loginType: String = "wechat"): NetResponse {
        return myAPi.unbind(loginType = loginType.ifBlank { "wechat" })
    }
}
