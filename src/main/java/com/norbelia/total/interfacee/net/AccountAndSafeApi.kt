/*
 * Declares Retrofit suspend calls for account and security actions: checking whether a phone
 * number is registered, deleting the account, changing the bound phone or email, changing,
 * resetting or setting the login password, and unbinding a third-party login. The five body-taking
 * calls send a string map converted by the Retrofit instance's converter. All calls except
 * checkPhoneExist return only the plain NetResponse status wrapper.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.CheckPhoneExistResponse
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths start with a slash, so Retrofit resolves them against the host root of the base URL.
 * Calling unbindThirdParty with no argument requests /api/v2/wechat/unbind.
 */
interface AccountAndSafeApi {

    /**
     * 检查手机号是否已被注册
     */
    @GET("/api/v2/checkPhoneExist")
    suspend fun checkPhoneExist(@Query("phone") phone: String): NetDataResponse<CheckPhoneExistResponse>

    /**
     * 删除账号
     */
    @DELETE("/api/v2/deleteAccount")
    suspend fun deleteAccount(): NetResponse

    /**
     * 变更绑定手机号
     */
    @PUT("/api/v2/modifyPhone")
    suspend fun modifyPhone(@Body body: Map<String, String>): NetResponse

    /**
     * 变更绑定邮箱
     */
    @PUT("/api/v2/modifyEmail")
    suspend fun modifyEmail(@Body body: Map<String, String>): NetResponse

    /**
     * 变更登录密码
     */
    @POST("/api/v2/changePassword")
    suspend fun changePassword(@Body body: Map<String, String>): NetResponse

    /**
     * 忘记登录密码
     */
    @POST("/api/v2/forgetPassword")
    suspend fun forgetPassword(@Body body: Map<String, String>): NetResponse

    /**
     * 设置登录密码
     */
    @POST("/api/v2/setPwd")
    suspend fun setPwd(@Body body: Map<String, String>): NetResponse

    /**
     * 解绑第三方账号（默认微信）
     */
    @POST("/api/v2/{loginType}/unbind")
    suspend fun unbindThirdParty(@Path("loginType") loginType: String = "wechat"): NetResponse
}
