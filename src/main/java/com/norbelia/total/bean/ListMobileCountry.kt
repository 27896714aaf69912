/*
 * Wraps a mutable MobileCountry ArrayList, which has no default value.
 */
package com.norbelia.total.bean

data class ListMobileCountry(
    val list: ArrayList<MobileCountry>
)
