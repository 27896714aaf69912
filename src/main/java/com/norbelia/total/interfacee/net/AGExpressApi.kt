/*
 * One Retrofit GET for parcel tracking: the receiver's phone, the carrier code and the tracking
 * number go into the query string, and the reply is an Express.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.Express
import com.norbelia.total.bean.NetDataResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface AGExpressApi {
    /**
     * 查询快递信息
     * shipperCode 快递公司代码
     * logisticCode 快递查询单号
     */
    @GET("/api/v2/express/getExpress")
    suspend fun getExpress(@Query("phone") phone: String, @Query("shipper_code") shipperCode: String, @Query("logistic_code") logisticCode: String): NetDataResponse<Express>

}
