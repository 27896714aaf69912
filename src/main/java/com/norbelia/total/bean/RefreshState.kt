/*
 * Refresh status in which a null isSuccess means there is no outcome yet.
 */
package com.norbelia.total.bean

data class RefreshState(
    val isRefreshing: Boolean = false,
    val isSuccess: Boolean? = null
)
