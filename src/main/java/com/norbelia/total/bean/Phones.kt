/*
 * Immutable pairing of a numeric id with a phone string.
 */
package com.norbelia.total.bean

data class Phones(
    val id: Int,
    val phone: String
)
