package com.norbelia.total.bean.tts

import androidx.compose.ui.text.input.TextFieldValue
import com.norbelia.total.R
import java.util.UUID

/**
 * 在线TTS — 客户端对话项模型
 *
 * 字段说明：
 * - [id]          唯一标识，默认取随机 UUID
 * - [roleName]    角色名称，默认取资源字符串 ag_tts_default_role_a
 * - [timbre]      选定的音色对象，null 表示未选择
 * - [text]        合成文本，TextFieldValue 保留光标位置
 * - [speed]       语速调整量，默认 0
 * - [volume]      音量，默认 5
 * - [audioUrl]    合成结果的远端音频 URL（可选）
 * - [audioFilePath] 合成结果的本地缓存文件路径
 * - [pauseDuration] 停顿时长，默认 0.5
 */
data class AGDialogueItemBean(
    val id: String = UUID.randomUUID().toString(),
    var roleName: String = safeTtsStr(R.string.ag_tts_default_role_a),
    var timbre: AGTimbreBaseBean? = null,
    var text: TextFieldValue = TextFieldValue(""),
    var speed: Float = 0f,
    var volume: Float = 5f,
    var audioUrl: String = "",
    var audioFilePath: String = "",
    var pauseDuration: Float = 0.5f
)
