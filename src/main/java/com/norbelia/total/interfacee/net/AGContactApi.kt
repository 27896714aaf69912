/*
 * One Retrofit GET that fetches the QQ and WeChat group info for an app, chosen by its
 * package_name query parameter.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.QQWechat
import retrofit2.http.GET
import retrofit2.http.Query

interface AGContactApi {
    /**
     * 获取QQ群 和 微信群信息
     */
    @GET("/api/v1/admin/app/contact/getWechatAndQQ")
    suspend fun getQQAndWechat(@Query("package_name") packageName: String): NetDataResponse<QQWechat>
}
