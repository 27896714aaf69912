/*
 * Carries one Int check_in_status value, with data class value equality.
 */
package com.norbelia.total.bean

data class IntegralCheckStatus(
    val check_in_status: Int
)
