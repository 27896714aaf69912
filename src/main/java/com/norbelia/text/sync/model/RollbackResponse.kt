package com.norbelia.text.sync.model

import java.io.Serializable

/**
 * 回滚响应：文件当前的内容哈希与回滚后的配额
 */
data class RollbackResponse(
    val filePath: String = "",
    val currentHash: String = "",
    val quota: UserQuotaInfo? = null
) : Serializable
