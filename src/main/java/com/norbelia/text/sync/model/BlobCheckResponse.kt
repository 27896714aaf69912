/*
 * Holds two lists of hash strings, each empty unless one is given.
 */
package com.norbelia.text.sync.model

import java.io.Serializable

data class BlobCheckResponse(
    val missingHashes: List<String> = emptyList(),
    val existingHashes: List<String> = emptyList()
) : Serializable
