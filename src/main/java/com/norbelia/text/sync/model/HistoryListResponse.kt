/*
 * Groups a file path and its current hash with a list of history entries.
 */
package com.norbelia.text.sync.model

import java.io.Serializable

data class HistoryListResponse(
    val filePath: String = "",
    val currentHash: String = "",
    val list: List<HistoryItem> = emptyList()
) : Serializable
