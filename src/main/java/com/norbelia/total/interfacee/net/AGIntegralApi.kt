/*
 * Retrofit endpoints for the user's points: read the total, add or subtract a fraction with a
 * subject, create an exchange order, page through history and merge points. Every path here lacks
 * a leading slash, so Retrofit resolves it under the base URL's own path, not from the host root.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.CourseSkuCodeDetail
import com.norbelia.total.bean.IntegralHistory
import com.norbelia.total.bean.IntegralTotal
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AGIntegralApi {

    /**
     * Takes no parameters and returns an IntegralTotal.
     */
    @GET("api/v2/integral/getInfo")
    suspend fun integralRank(): NetDataResponse<IntegralTotal>


    /**
     * 增加 积分 次数
     */
    @POST("api/v2/integral/addIntegral")
    suspend fun integralAdd(
        @Query("fraction") fraction: Long,
        @Query("subject") subject: String
    ): NetResponse

    /**
     * 减少积分 次数
     */
    @POST("api/v2/integral/reduceIntegral")
    suspend fun integralReduce(
        @Query("fraction") fraction: Long,
        @Query("subject") subject: String
    ): NetResponse

    /**
     * 积分商城兑换会员、积分商城兑换
     */
    @POST("api/v2/integral/createOrder")
    suspend fun createIntegralOrder(
        @Query("app_name") appName: String,
        @Query("integral") integral: Long,
        @Query("type") type: String,
        @Query("pay_app_id") payAppId: String,
        @Query("money") money: Double,
        @Query("subject") subject: String,
        @Query("method") method: String
    ): NetDataResponse<CourseSkuCodeDetail>

    /**
     * page and size go into the query string; the reply is a plain list, not the paginated wrapper
     * that the feedback endpoints return.
     */
    @GET("api/v2/integral/historyList")
    suspend fun integralHistoryList(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): NetDataResponse<List<IntegralHistory>>


    /**
     * 合并积分
     */
    @GET("api/v2/integral/merge2V2")
    suspend fun merge2V2(): NetResponse
}
