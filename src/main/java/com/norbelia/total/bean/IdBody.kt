/*
 * Holds a list of integer ids as one data object.
 */
package com.norbelia.total.bean

data class IdBody(
    val id: List<Int>
)
