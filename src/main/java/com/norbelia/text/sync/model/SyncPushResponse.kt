package com.norbelia.text.sync.model

import java.io.Serializable

/**
 * 推送差异响应
 */
data class SyncPushResponse(
    val successPaths: List<String> = emptyList(),
    val quota: UserQuotaInfo? = null
) : Serializable
