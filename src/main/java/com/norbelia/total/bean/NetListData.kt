/*
 * Holds one page of items plus a has_more flag that defaults to zero.
 */
package com.norbelia.total.bean

data class NetListData<T>(
    val list: ArrayList<T>,
    val has_more: Int = 0
) {

}
