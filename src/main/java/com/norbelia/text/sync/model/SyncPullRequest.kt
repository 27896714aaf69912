package com.norbelia.text.sync.model

import java.io.Serializable

/**
 * 拉取请求：要拉取的文件相对路径，各自带本机的版本向量（JSON 字符串）
 */
data class SyncPullRequest(
    val deviceId: String,
    val local_vvs: Map<String, String>
) : Serializable
