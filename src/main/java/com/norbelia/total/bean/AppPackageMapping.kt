package com.norbelia.total.bean

/**
 * 应用包名映射配置
 */
data class AppPackageMapping(
    val id: Long? = null,
    val app_name: String? = null,
    val app_key: String,
    val package_name: String? = null,  // 通用包名（跨平台）
    val platform: String? = "android",  // 平台类型
    val android_package: String? = null,
    val ios_package: String? = null,
    val harmony_package: String? = null,
    val mini_app_id: String? = null,
    val created_at: String? = null,
    val updated_at: String? = null
)
