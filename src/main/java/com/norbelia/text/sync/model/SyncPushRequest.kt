package com.norbelia.text.sync.model

import java.io.Serializable

/**
 * 推送请求：本机要上传的增量或快照（含删除墓碑）
 */
data class SyncPushRequest(
    val deviceId: String,
    val deltas: List<DocDeltaItem>
) : Serializable
