/*
 * Holds the JSON reply of a text-to-speech synthesis call, read by Gson. Every field is nullable
 * and defaults to null, so a key missing from the reply stays null.
 */
package com.norbelia.total.bean.tts

import com.google.gson.annotations.SerializedName

/**
 * The audio can come as a link or as Base64 text, and either one may be absent.
 */
data class AGTTSSynthesizeResponse(
    @SerializedName("task_id") val taskId: String? = null,
    @SerializedName("audio_url") val audioUrl: String? = null,
    @SerializedName("audio_base64") val audioBase64: String? = null,
    @SerializedName("char_count") val charCount: Int? = null,
    @SerializedName("deducted_points") val deductedPoints: Int? = null,
    val remaining: Int? = null,
    @SerializedName("is_vip") val isVip: Boolean? = null,
    val ratio: Int? = null
)
