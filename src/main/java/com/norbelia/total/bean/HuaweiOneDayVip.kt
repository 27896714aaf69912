/*
 * Carries a single Int flag, has_claimed_free_vip, with data class value equality.
 */
package com.norbelia.total.bean

data class HuaweiOneDayVip(
    val has_claimed_free_vip: Int,
)
