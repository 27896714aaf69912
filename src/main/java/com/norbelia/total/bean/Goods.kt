/*
 * Holds one goods record as plain numbers and text; Serializable lets Java serialization write it
 * whole.
 */
package com.norbelia.total.bean

import java.io.Serializable

/**
 * lowest_price is a Float, so decimal prices are approximate.
 */
data class Goods constructor(
    val id: Long,
    val name: String,
    val lowest_price: Float,
    val buy_count: Long,
    val created_time: String,
    val promotional_video: String,
    val publicity_map: String,

    val classification: String,
    val updated_time: String,
    val content: String,
    val wechat: String,
    val platform_fee: Int,
    val draw_square: Int,
) : Serializable
