/*
 * Pairs a file path with its content hash; the other fields have defaults.
 */
package com.norbelia.text.sync.model

import java.io.Serializable

data class DocMetaItem(
    val filePath: String,
    val contentHash: String,
    val versionVectorJson: String = "{}",
    val mtime: Long = 0L,
    val isDeleted: Boolean = false
) : Serializable
