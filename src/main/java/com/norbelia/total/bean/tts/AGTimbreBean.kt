/*
 * Describes the text-to-speech voices that Gson reads from JSON, plus a wrapper that holds the
 * voice list with its scene and emotion lists. Text defaults come from string resources through
 * safeTtsStr.
 */
package com.norbelia.total.bean.tts

import com.norbelia.total.AGBase
import com.norbelia.total.R
import com.google.gson.annotations.SerializedName

data class AGTimbreBaseBean(
    val id: Int = 0,
    @SerializedName("timbre_id") var timbreId: Long = 101055,
    @SerializedName("timbre_name") var name: String = safeTtsStr(R.string.ag_tts_voice_narrator_male),
    @SerializedName("recommended_scene") val scene: String = safeTtsStr(R.string.ag_tts_scene_general_broadcast),
    val gender: String = safeTtsStr(R.string.ag_tts_gender_male),
    @SerializedName("timbre_type") val timbreType: String = safeTtsStr(R.string.ag_tts_type_basic),
    @SerializedName("sampling_rate") val rate: String = "16K",
    val emotions: String = safeTtsStr(R.string.ag_tts_emotion_neutral),
    val language: String = safeTtsStr(R.string.ag_tts_lang_zh),
    @SerializedName("preview_url") val previewUrl: String? = null
) {
    /**
     * Sets only the id, the timbre id, the name, the scene and the gender. Every other field keeps
     * its default, so the rate is "16K".
     */
    constructor(id: Int, timbreId: Long, name: String, sceneTag: String, genderTag: String) :
        this(id, timbreId, name, scene = sceneTag, gender = genderTag)

    /**
     * These three properties sit in the class body, so equals, hashCode, copy and toString leave
     * them out.
     */
    var currentRate: String = "16K"
    var currentEmotions: String = safeTtsStr(R.string.ag_tts_emotion_neutral)
    /**
     * Copies name when the object is built and does not follow later changes to name.
     */
    var timbreName: String = name

}

data class AGTimbreBean(
    var uniqueRecommendedScenes: ArrayList<String> = ArrayList(),
    var uniqueEmotions: ArrayList<String> = ArrayList(),
    var data: List<AGTimbreBaseBean> = emptyList()
)

// Resolves a string resource, falling back when the lookup fails.
internal fun safeTtsStr(resId: Int, fallback: String = ""): String {
    /**
     * runCatching catches any exception from the lookup, for example a missing resource, and
     * returns the fallback instead.
     */
    return runCatching { AGBase.mContext.getString(resId) }.getOrDefault(fallback)
}
