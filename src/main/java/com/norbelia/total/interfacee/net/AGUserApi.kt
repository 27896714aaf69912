/*
 * Retrofit endpoints for the signed-in user: fetch profile info, log out, and change the avatar by
 * its stored key.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.bean.V2LoginData
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * useNas defaults to true in userInfo and changeKey, so callers that omit it always send
 * useNas=true.
 */
interface AGUserApi {

    /**
     * 获取用户信息
     */
    @GET("/api/v2/userInfo")
    suspend fun userInfo(@Query("useNas") useNas: Boolean = true): NetDataResponse<AGV2UserInfo>


    /**
     * 登出
     */
    @GET("/api/v2/logout")
    suspend fun logout(): NetResponse

    /**
     * 修改头像
     */
    @PUT("/api/v2/changeAvatar")
    suspend fun changeKey(
        @Query("qiniu_key") qiniuKey: String,
        @Query("useNas") useNas: Boolean = true
    ): NetResponse


    /**
     * 修改昵称
     */
    @PUT("/api/v2/changeNickname")
    suspend fun changeNickname(@Query("nickname") nickname: String): NetResponse

    @FormUrlEncoded
    @POST("/api/v2/sendEmailCode")
    suspend fun sendEmailCode(@Field("email") email: String, @Field("type") type: String): NetResponse

    @FormUrlEncoded
    @POST("/api/v2/registerByPhone")
    suspend fun registerByPhone(
        @Field("phone") phone: String,
        @Field("password") password: String,
        @Field("code") code: String,
        @Field("area_code") areaCode: String,
        @Field("invite_code") inviteCode: String
    ): NetResponse

    @FormUrlEncoded
    @POST("/api/v2/registerByEmail")
    suspend fun registerByEmail(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("code") code: String,
        @Field("invite_code") inviteCode: String
    ): NetResponse

    /**
     * 邮箱密码登录
     */
    @FormUrlEncoded
    @POST("/api/v2/loginByEmail")
    suspend fun loginByEmail(@Field("email") email: String, @Field("password") password: String): NetDataResponse<V2LoginData>

    @FormUrlEncoded
    @POST("/api/v2/forgetPasswordByEmail")
    suspend fun forgetPasswordByEmail(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("code") code: String
    ): NetResponse

    /**
     * 绑定邮箱
     */
    @POST("/api/v2/bindEmail")
    suspend fun bindEmail(@Body body: Map<String, String>): NetResponse

    /**
     * 解绑第三方账号（默认微信）
     */
    @POST("/api/v2/{loginType}/unbind")
    suspend fun unbindThirdParty(@Path("loginType") loginType: String = "wechat"): NetResponse

}
