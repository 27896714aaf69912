/*
 * Carries a list of hash strings as one serializable request.
 */
package com.norbelia.text.sync.model

import java.io.Serializable

data class BlobCheckRequest(
    val hashes: List<String>
) : Serializable
