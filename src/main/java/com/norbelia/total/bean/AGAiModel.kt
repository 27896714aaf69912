package com.norbelia.total.bean

import com.google.gson.annotations.SerializedName

/**
 * AI 模型对象
 */
data class AGAiModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("object")
    val obj: String? = null,
    @SerializedName("price")
    val price: AGAiModelPrice? = null,
    @SerializedName("is_free")
    val isFree: Boolean = false,
    @SerializedName("is_vision")
    val isVision: Boolean = false,
)
