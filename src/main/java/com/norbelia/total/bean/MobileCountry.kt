/*
 * Country record: numeric code plus country and name strings, all required.
 */
package com.norbelia.total.bean

data class MobileCountry(
    val code: Int,
    val country: String,
    val name: String
)
