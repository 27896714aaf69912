package com.norbelia.total.bean

import com.google.gson.annotations.SerializedName

/**
 * AI 模型价格：每 1000 字消耗的积分（提问 input，回答 output）
 */
data class AGAiModelPrice(
    @SerializedName("input")
    val input: Double = 0.0,
    @SerializedName("output")
    val output: Double = 0.0,
)
