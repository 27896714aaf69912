/*
 * Names a package by a required integer id; the other string fields default to empty.
 */
package com.norbelia.text.sync.model

import java.io.Serializable

data class QuotaExchangeRequest(
    val packageId: Int,
    val appKey: String = "",
    val packageName: String = "",
    val appName: String = ""
) : Serializable
