package com.norbelia.text.sync.model

import java.io.Serializable

/**
 * 用户配额信息
 */
data class UserQuotaInfo(
    val maxFiles: Int = 500,
    val maxStorageBytes: Long = 500L * 1024 * 1024,
    val usedFiles: Int = 0,
    val usedStorageBytes: Long = 0,
    val maxSingleFileBytes: Long = 20L * 1024 * 1024,
    val packageExpireTime: Long = 0,
    val vipExpireTime: Long = 0,
    val isVip: Boolean = false
) : Serializable
