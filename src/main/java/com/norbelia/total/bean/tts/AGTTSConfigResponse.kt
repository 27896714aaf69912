package com.norbelia.total.bean.tts

import com.google.gson.annotations.SerializedName

/**
 * TTS 配置响应结构
 *
 * - [minIntegral] 最低积分要求（默认 50）
 * - [blockSize]   分块大小（默认 20）
 * - [vipRatio]    VIP 用户积分倍率（默认 2）
 * - [freeRatio]   免费用户积分倍率（默认 5）
 * - [userRatio]   当前用户积分倍率（默认 5）
 * - [isVip]       当前用户是否为 VIP
 */
data class AGTTSConfigResponse(
    @SerializedName("min_integral") val minIntegral: Int = 50,
    @SerializedName("block_size")   val blockSize: Int = 20,
    @SerializedName("vip_ratio")    val vipRatio: Int = 2,
    @SerializedName("free_ratio")   val freeRatio: Int = 5,
    @SerializedName("user_ratio")   val userRatio: Int = 5,
    @SerializedName("is_vip")       val isVip: Boolean = false,
)
