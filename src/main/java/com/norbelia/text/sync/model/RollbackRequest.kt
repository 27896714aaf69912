package com.norbelia.text.sync.model

import java.io.Serializable

/**
 * 回滚请求：把文件恢复到内容哈希为 targetBlobHash 的历史版本
 */
data class RollbackRequest(
    val filePath: String,
    val targetBlobHash: String,
    val deviceId: String
) : Serializable
