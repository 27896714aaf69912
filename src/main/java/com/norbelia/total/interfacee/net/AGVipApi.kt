/*
 * Retrofit endpoints for VIP: create an order for a VIP level (paid through the payment SDK),
 * exchange points for a VIP level, the device's VIP state after a payment, and the one free day
 * of VIP each account may claim once.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.CourseSkuCodeDetail
import com.norbelia.total.bean.HuaweiOneDayVip
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.bean.VIPInfo
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AGVipApi {

    /**
     * 创建会员订单
     */
    @POST("/api/v2/vip/createOrder")
    suspend fun createVipOrder(
        @Query("app_name") appName: String,
        @Query("level") level: String,
        @Query("type") type: String,
        @Query("pay_app_id") payAppId: String,
        @Query("money") money: Double,
        @Query("subject") subject: String,
        @Query("method") method: String
    ): NetDataResponse<CourseSkuCodeDetail>

    /**
     * 积分兑换会员
     */
    @POST("/api/v2/vip/integralExchangeVip")
    suspend fun integralExchangeVip(
        @Query("app_name") appName: String,
        @Query("subject") subject: String,
        @Query("level") level: Int
    ): NetResponse

    /**
     * 查询会员状态
     */
    @GET("/api/v2/vip/queryOrder")
    suspend fun queryOrder(
        @Query("device_unique_id") deviceUniqueId: String,
        @Query("package_name") packageName: String
    ): NetDataResponse<VIPInfo>

    /**
     * 是否已领取一天会员
     */
    @POST("/api/v1/admin/app/huawei/isGetOneDayVip")
    suspend fun isGetOneDayVip(): NetDataResponse<HuaweiOneDayVip>

    /**
     * 领取一天会员
     */
    @POST("/api/v2/vip/getOneDayVipByTryOut")
    suspend fun getOneDayVipByTryOut(): NetResponse
}
