/*
 * Retrofit endpoints for the signed-in user: fetch profile info, log out, and change the avatar by
 * its stored key.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetResponse
import retrofit2.http.GET
import retrofit2.http.PUT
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


}
