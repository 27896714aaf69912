package com.norbelia.total.bean

/**
 * 对话列表中的一条消息（system 为角色设定，user 为提问，assistant 为回答）
 *
 * imageUrl 是随提问发送的图片（data URI 或 content/file URI）。
 */
data class AGAiChatMessage(
    val id: Long = System.nanoTime(),
    val role: String? = null,
    val content: String? = null,
    val imageUrl: String? = null,
) {
    val safeRole: String get() = role ?: ""
    val safeContent: String get() = content ?: ""
}
