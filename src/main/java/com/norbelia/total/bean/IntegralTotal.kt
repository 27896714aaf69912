/*
 * Carries total_fraction as a Long, while IntegralHistory types the same field as Int.
 */
package com.norbelia.total.bean

data class IntegralTotal(
    val total_fraction: Long
)
