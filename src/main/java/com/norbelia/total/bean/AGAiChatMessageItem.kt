package com.norbelia.total.bean

import com.google.gson.annotations.SerializedName

/**
 * 会话中保存的一条消息（服务端历史记录）
 */
data class AGAiChatMessageItem(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("session_id")
    val sessionId: Long = 0,
    @SerializedName("role")
    val role: String? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("model")
    val model: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
)
