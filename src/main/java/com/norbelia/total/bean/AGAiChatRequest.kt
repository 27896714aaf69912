/*
 * Gson serializes these classes by their SerializedName keys. Message.content is typed Any so that
 * one field can carry either a plain string or the list that textWithImage builds.
 */
package com.norbelia.total.bean

import com.google.gson.annotations.SerializedName

/**
 * AI 对话请求（流式返回 SSE）
 *
 * messages 依次为角色设定、历史与本次提问；session_id 为空时不保存到会话。
 */
data class AGAiChatRequest(
    @SerializedName("model")
    val model: String,
    @SerializedName("messages")
    val messages: List<Message>,
    @SerializedName("session_id")
    val sessionId: Long? = null,
    @SerializedName("stream")
    val stream: Boolean = true,
    @SerializedName("temperature")
    val temperature: Float? = null,
    @SerializedName("top_p")
    val topP: Float? = null,
) {
    /**
     * content 为纯文本，或带图片时为 [{"type":"text","text":...},{"type":"image_url","image_url":{"url":...}}]。
     */
    data class Message(
        @SerializedName("role")
        val role: String,
        @SerializedName("content")
        val content: Any,
    )

    /**
     * The nested maps serialize as JSON objects, with the text part first and the image part
     * second; for example, the text "hi" with one image URL gives a two-entry list.
     */
    companion object {
        /** 一条文字加图片的提问内容 */
        fun textWithImage(text: String, imageUrl: String): List<Map<String, Any>> = listOf(
            mapOf("type" to "text", "text" to text),
            mapOf("type" to "image_url", "image_url" to mapOf("url" to imageUrl)),
        )
    }
}
