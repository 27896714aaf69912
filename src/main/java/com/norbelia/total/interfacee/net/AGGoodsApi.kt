/*
 * Retrofit endpoints for the points shop: page through goods, load one item's details, commit an
 * order, list orders and confirm receipt. commitOrder passes every field, including the receipt
 * name, phone and address, as query parameters, while getAllOrder sends a free-form map as a JSON
 * body.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.Goods
import com.norbelia.total.bean.GoodsList
import com.norbelia.total.bean.GoodsOrder
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * getAllGoods uses POST but carries page and size in the query string, so the request has no body.
 * Every value placed in getAllOrder's map must be something the JSON converter can serialize,
 * since the map is written out as the request body.
 */
interface AGGoodsApi {

    /**
     * 获取所有的商品
     */
    @POST("/api/v2/goods/getAll")
    suspend fun getAllGoods(@Query("page") page: Int, @Query("size") size: Int): NetDataResponse<List<Goods>>

    /**
     * 商品详情页
     */
    @GET("/api/v2/goods/queryAppInfo")
    suspend fun queryGoodsDetail(@Query("id") id: Long): NetDataResponse<GoodsList>


    /**
     * 提交订单
     */
    @POST("/api/v2/goods/order/commitAppV2")
    suspend fun commitOrder(
        @Query("name") name: String, // 核心值
        @Query("sub_name") subName: String, // 附属(用户不可见)说明
        @Query("pay_type") payType: Int, // 支付方式
        @Query("deal_integral") dealIntegral: Long,
        @Query("order_integral") orderIntegral: Long, // 订单最终需要花费的积分
        @Query("count") count: Int, // 购买数量
        @Query("out_trade_no") outTradeNo: String, // 订单编号
        @Query("created_time") createdTime: String, // 创建订单时间
        @Query("goods_icon_key") goodsIconKey: String, //  商品图标 key
        @Query("goods_id") goodsId: Long, // 商品id
        @Query("receipt_name") receiptName: String,
        @Query("receipt_phone") receiptPhone: String,
        @Query("receipt_area") receiptArea: String,
        @Query("receipt_address") receiptAddress: String,
        @Query("sub_goods_id") subGoodsId: Long // 可以为0
    ): NetResponse


    // 获取所有订单
    @Headers("Content-Type:application/json")
    @POST("/api/v2/goods/order/getAllAppV2")
    suspend fun getAllOrder(
        @Body data: Map<String, @JvmSuppressWildcards Any>
    ): NetDataResponse<List<GoodsOrder>>

    // 确认收货
    @Headers("Content-Type:application/json")
    @POST("/api/v2/goods/order/confirmOrder")
    suspend fun confirmOrder(@Query("id") id: Long): NetResponse
}
