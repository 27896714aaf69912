/*
 * Immutable value bundling total_fraction, rank and check_in_status with generated equality and
 * copy.
 */
package com.norbelia.total.bean

data class IntegralInfo(
    val total_fraction: Long,
    val rank: Int,
    val check_in_status: Int,
)
