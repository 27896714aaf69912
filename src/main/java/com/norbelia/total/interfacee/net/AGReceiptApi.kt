/*
 * Retrofit endpoints for delivery addresses: page through saved addresses, add or edit one, delete
 * one, read the default, and attach an address to an existing order. All values travel as query
 * parameters.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.bean.Receipt
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * receiptGetAllApp takes size before page, the reverse of the goods and integral list calls, so
 * positional arguments must follow this order. commitOrderReceipt is a PUT on an existing order
 * id, sending the same four receipt fields that commitOrder takes when an order is created.
 */
interface AGReceiptApi {

    /**
     * 获取所有地址
     */
    @GET("/api/v2/goods/receipt/getAllAppV2")
    suspend fun receiptGetAllApp(@Query("size") size: Int, @Query("page") page: Int): NetDataResponse<List<Receipt>>


    /**
     * 更改已有地址，或更新，取决于id是否为0，为0则添加，否则修改
     */
    @POST("/api/v2/goods/receipt/addOrUpdate")
    suspend fun receiptAddUpdate(
        @Query("name") name: String,
        @Query("phone") phone: String,
        @Query("address") address: String,
        @Query("check") check: Int, // bool
        @Query("province_city_district") provinceCityDistrict: String,
        @Query("id") id: Long
    ): NetDataResponse<Receipt>

    /**
     * 删除收货地址
     */
    @DELETE("/api/v2/goods/address/delete")
    suspend fun receiptDelete(@Query("id") id: Long): NetResponse

    /**
     * 获取默认收货
     */
    @GET("/api/v2/goods/receipt/defaultV2")
    suspend fun receiptGetDefault(): NetDataResponse<Receipt>


    /**
     * 为订单增加收货信息
     * 因为有时候用户忘了添加收货信息
     */
    @PUT("/api/v2/goods/order/commitAppReceipt")
    suspend fun commitOrderReceipt(
        @Query("id") id: Long, // 订单号
        @Query("receipt_name") receiptName: String,
        @Query("receipt_phone") receiptPhone: String,
        @Query("receipt_area") receiptArea: String,
        @Query("receipt_address") receiptAddress: String,
    ): NetResponse

}
