/*
 * Pairs two String values, uploads and others, in one immutable data class.
 */
package com.norbelia.total.bean

data class FileDomainsBean(
    val uploads: String,
    val others: String
)
