package com.norbelia.total.bean.tts

import com.google.gson.annotations.SerializedName

/**
 * TTS 语音合成请求体
 *
 * 字段说明：
 * - [text]       合成文本
 * - [voiceType]  语音类型 ID（可选）
 * - [speed]      语速（可选）
 * - [volume]     音量（可选）
 * - [sessionId]  业务会话 ID（可选）
 */
data class AGTTSSynthesizeRequest(
    val text: String,
    @SerializedName("voice_type") val voiceType: Int? = null,
    val speed: Float? = null,
    val volume: Float? = null,
    @SerializedName("session_id") val sessionId: String? = null
)
