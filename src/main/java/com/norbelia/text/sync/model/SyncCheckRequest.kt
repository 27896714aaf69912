package com.norbelia.text.sync.model

import java.io.Serializable

/**
 * 同步检查请求：本机的文件清单，服务端据此回答哪些文件要拉取、哪些要推送
 */
data class SyncCheckRequest(
    val deviceId: String,
    val localManifest: List<DocMetaItem>
) : Serializable
