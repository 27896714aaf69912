package com.norbelia.text.sync.model

import java.io.Serializable

/**
 * 同步检查响应：需拉取与需推送的文件相对路径，以及当前配额（可能为空）
 */
data class SyncCheckResponse(
    val needPull: List<String> = emptyList(),
    val needPush: List<String> = emptyList(),
    val quota: UserQuotaInfo? = null
) : Serializable
