package com.norbelia.total.activity

/**
 * 角色预设：name 显示在选项上，description 为填入的角色设定
 */
data class RolePreset(
    val name: String,
    val description: String,
)
