package com.norbelia.total.bean

/*
 * API 请求体模型
 * 示例：
 * {
 *   "feedbackId": 13,
 *   "message": "最先发布的论述观点"
 * }
 */
data class ConversationCreateRequest(
    val feedbackId: Int,
    val message: String
)
