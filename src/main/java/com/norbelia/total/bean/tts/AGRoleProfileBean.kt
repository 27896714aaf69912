package com.norbelia.total.bean.tts

/**
 * 在线TTS — 角色资料
 *
 * 字段说明：
 * - [roleName]   角色名称
 * - [timbre]     绑定的音色配置对象（null = 未配置）
 * - [avatarIcon] 角色头像 emoji
 */
data class AGRoleProfileBean(
    val roleName: String,
    val timbre: AGTimbreBaseBean? = null,
    val avatarIcon: String = "🎭"
)
