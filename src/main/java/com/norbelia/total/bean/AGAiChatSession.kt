package com.norbelia.total.bean

import com.google.gson.annotations.SerializedName

/**
 * AI 会话
 */
data class AGAiChatSession(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("model")
    val model: String? = null,
    @SerializedName("message_count")
    val messageCount: Int = 0,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
)
