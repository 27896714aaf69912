/*
 * Retrofit endpoints for inviting friends: the signed-in user's invite code, friends and rewards,
 * and binding the invite code of the user who invited them.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.InviteBindResult
import com.norbelia.total.bean.InviteInfoData
import com.norbelia.total.bean.NetDataResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AGInviteApi {

    /**
     * 获取邀请信息
     */
    @GET("/api/v2/invite/info")
    suspend fun getInviteInfo(): NetDataResponse<InviteInfoData>

    /**
     * 绑定邀请码
     */
    @POST("/api/v2/invite/bind")
    suspend fun bindInvite(@Query("invite_code") inviteCode: String): NetDataResponse<InviteBindResult>
}
