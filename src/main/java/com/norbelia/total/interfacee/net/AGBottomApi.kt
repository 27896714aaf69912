/*
 * Retrofit endpoints for SMS login: getSms asks for a code, and login sends the phone number, code
 * and area code back for V2LoginData, both as form fields.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.bean.V2LoginData
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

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

}
