package com.norbelia.total.bean

import java.io.Serializable

/**
 * Only status is var, so an order's state can be updated in place; all other fields stay fixed.
 * Serializable lets the whole order travel through a Bundle or object stream.
 */
data class GoodsOrder(
    val id: Long,
    val goods_id:Long,
    val sub_goods_id:Long,

    val deal_integral:Long,     // 交易时的积分
    val order_integral:Long,    // 购买的积分
    val name:String,    // 交易商品名称
    val sub_name:String,// 交易商品详情名称
    val pay_type:Int,   // 交易方式 0 为积分交易 1 为网络交易

    val deal_price:Float,           // 交易是的价格
    val order_price:Float,      // 购买的价格
    val count:Int,             // 购买的个数
    val courier_company:String,     // 快递公司信息
    val courier_company_code:String, // 快递公司代码
    val out_trade_no:String,    // 订单号
    val tracking_number:String, // 快递单号
    var status:Int,     // 订单状态
    val created_time:String, // 创建时间
    val develivery_time:String, // 发货时间
    val transaction_time:String,    // 交易时间
    val goods_icon_key:String,    // 商品顶部图标
    val receipt_name:String,    // 收货人姓名
    val receipt_phone:String,  // 收货人电话
    val receipt_area:String,  // 收货人所在地区
    val receipt_address:String,
    val device_unique_id: String,
): Serializable
