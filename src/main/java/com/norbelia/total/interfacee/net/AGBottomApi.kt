/*
 * Retrofit endpoints for SMS login: getSms asks for a code, and login sends the phone number, code
 * and area code back for V2LoginData, both as form fields.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.AppScanCheckData
import com.norbelia.total.bean.AppScanCreateData
import com.norbelia.total.bean.AppScanScannedResult
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.bean.V2LoginData
import com.norbelia.total.bean.WeChatScanCheckData
import com.norbelia.total.bean.WeChatScanCreateData
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Both paths lack a leading slash, so Retrofit resolves them under the base URL's own path rather
 * than from the host root.
 */
interface AGBottomApi {

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("api/v1/sms/sendSms")
    suspend fun getSms(
        @Field("phone") phone: String,
        @Field("package_name") package_name: String,
        @Field("device_unique_id") deviceUniqueId: String,
        @Field("area_code") areaCode: String
    ): NetResponse

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("api/v2/login")
    suspend fun login(
        @Field("phone_number") phone: String,
        @Field("code") code: String,
        @Field("area_code") areaCode: String
    ): NetDataResponse<V2LoginData>


    /**
     * 获取验证码（channel 为用途：login、register、modify_phone 等）
     */
    @FormUrlEncoded
    @POST("api/v1/sms/sendSms")
    suspend fun getSms(
        @Field("phone") phone: String,
        @Field("area_code") areaCode: String,
        @Field("channel") channel: String
    ): NetResponse

    /**
     * 验证码登录（可带邀请码）
     */
    @FormUrlEncoded
    @POST("api/v2/login")
    suspend fun login(
        @Field("phone_number") phone: String,
        @Field("code") code: String,
        @Field("area_code") areaCode: String,
        @Field("invite_code") inviteCode: String
    ): NetDataResponse<V2LoginData>

    @FormUrlEncoded
    @POST("api/v2/registerByPhone")
    suspend fun registerByPhone(
        @Field("phone") phone: String,
        @Field("password") password: String,
        @Field("code") code: String,
        @Field("area_code") areaCode: String,
        @Field("invite_code") inviteCode: String
    ): NetResponse

    @FormUrlEncoded
    @POST("api/v2/registerByEmail")
    suspend fun registerByEmail(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("code") code: String,
        @Field("invite_code") inviteCode: String
    ): NetResponse

    @FormUrlEncoded
    @POST("api/v2/sendEmailCode")
    suspend fun sendEmailCode(@Field("email") email: String, @Field("type") type: String): NetResponse

    @FormUrlEncoded
    @POST("api/v2/forgetPasswordByEmail")
    suspend fun forgetPasswordByEmail(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("code") code: String
    ): NetResponse

    /**
     * 密码登录：手机号或邮箱
     */
    @FormUrlEncoded
    @POST("api/v2/loginByPwd")
    suspend fun loginByPwd(
        @Field("phone") phone: String,
        @Field("password") password: String,
        @Field("area_code") areaCode: String
    ): NetDataResponse<V2LoginData>

    @POST("api/v2/bindPhone")
    suspend fun bindPhone(@Body body: Map<String, String>): NetResponse

    // 微信扫码登录
    @FormUrlEncoded
    @POST("api/v2/wechat/scan/create")
    suspend fun createWechatScanSession(@Field("app_key") appKey: String): NetDataResponse<WeChatScanCreateData>

    @GET("api/v2/wechat/scan/check")
    suspend fun checkWechatScanSession(@Query("scene_id") sceneId: String): NetDataResponse<WeChatScanCheckData>

    @POST("api/v2/wechat/scan/verify")
    suspend fun verifyWechatScanCode(@Body body: Map<String, String>): NetDataResponse<WeChatScanCheckData>

    @FormUrlEncoded
    @POST("api/v2/wechat/mp/sendCode")
    suspend fun sendWechatMpCode(@Field("phone") phone: String, @Field("area_code") areaCode: String): NetResponse

    /**
     * 测试环境：手机号直接登录（无需验证码）
     */
    @FormUrlEncoded
    @POST("api/v2/test/directLogin")
    suspend fun testLogin(@Field("phone") phone: String): NetDataResponse<V2LoginData>

    // 扫码登录（APP间）
    @FormUrlEncoded
    @POST("api/v2/scan/app/create")
    suspend fun createAppScanSession(
        @Field("client_type") clientType: String,
        @Field("app_key") appKey: String,
        @Field("app_name") appName: String
    ): NetDataResponse<AppScanCreateData>

    @GET("api/v2/scan/app/check")
    suspend fun checkAppScanSession(@Query("ticket") ticket: String): NetDataResponse<AppScanCheckData>

    @POST("api/v2/scan/app/scanned")
    suspend fun reportAppScanned(@Body body: Map<String, String>): NetDataResponse<AppScanScannedResult>

    @POST("api/v2/scan/app/confirm")
    suspend fun confirmAppScan(@Body body: Map<String, String>): NetDataResponse<Any>

    @POST("api/v2/scan/app/cancel")
    suspend fun cancelAppScan(@Body body: Map<String, String>): NetDataResponse<Any>
}
