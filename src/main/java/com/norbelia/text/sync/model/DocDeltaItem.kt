/*
 * Describes one file's change as Base64 text; defaults give an empty JSON object, blank hashes,
 * size zero and "snapshot".
 */
package com.norbelia.text.sync.model

import java.io.Serializable

data class DocDeltaItem(
    val filePath: String,
    val deltaBase64: String,
    val versionVectorJson: String = "{}",
    val contentHash: String = "",
    val isDeleted: Boolean = false,
    val patchType: String = "snapshot",
    val baseHash: String = "",
    val fileSize: Long = 0L
) : Serializable
