/*
 * Describes one history entry; every field has a default, so it can be built without arguments.
 */
package com.norbelia.text.sync.model

import java.io.Serializable

data class HistoryItem(
    val id: Long = 0L,
    val contentHash: String = "",
    val parentHash: String = "",
    val deviceId: String = "",
    val fileSize: Long = 0L,
    val createdAt: Long = 0L
) : Serializable
