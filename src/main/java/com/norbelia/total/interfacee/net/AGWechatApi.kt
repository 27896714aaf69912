/*
 * Retrofit endpoints for third-party login: loginOrGetInfo substitutes loginType into the path and
 * sends the WeChat code, QQ credentials, phone token and key as query parameters, and bind sends a
 * third-party profile's avatar URL, nickname, openid and unionid under the same path scheme.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.BindAndLoginBean
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.bean.V2LoginData
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AGWechatApi {
    /**
     * All four credential parameters are required, so a caller using one login type still passes
     * values for the others; phoneToken and umAPPKey default to empty strings when omitted.
     */
    @POST("/api/v2/{loginType}/thirdParty/loginOrGetInfo")
    suspend fun loginOrGetInfo(
        @Path("loginType")loginType: String,
        @Query("wechat_code") code: String,
        @Query("qq_openid") qqOpenId: String,
        @Query("qq_access_token") qqAccessToken: String,
        @Query("qq_app_id") qqAppId: String,//为应用的appId，用于第三方应用校验

        @Query("phone_token") phoneToken: String = "",
        @Query("um_key") umAPPKey: String = "",
    ): NetDataResponse<BindAndLoginBean>

    /**
     * @param loginType wechat
     * @param nickName userInfo?.nickName 微信用户昵称
     * @param imageUrl userInfo?.avatar ? 微信用户头像
     * @param openid userInfo?.openid ? 微信用户openid
     * @param unionid userInfo?.unionid ? 微信用户unionid
     * 绑定微信
     */
    @POST("/api/v2/{loginType}/bind")
    suspend fun bind(
        @Path("loginType") loginType: String,
        @Query("image_url") imageUrl: String,
        @Query("nickname") nickName: String,
        @Query("openid") openid: String,
        @Query("unionid") unionid: String
    ): NetDataResponse<V2LoginData>

    /**
     * 解绑第三方账号
     */
    @POST("/api/v2/{loginType}/unbind")
    suspend fun unbind(@Path("loginType") loginType: String): NetResponse
}
