package com.norbelia.text.sync.model

import java.io.Serializable

/**
 * 拉取响应：服务端下发的各文件增量或快照
 */
data class SyncPullResponse(
    val deltas: List<DocDeltaItem> = emptyList()
) : Serializable
