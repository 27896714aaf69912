/*
 * Carries a single mutable integer status for a side bar click.
 */
package com.norbelia.total.bean

data class SideBarClick(
    var status: Int
)
