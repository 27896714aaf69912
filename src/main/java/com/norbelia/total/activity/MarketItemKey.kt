/*
 * Turns a key function over (index, item) into a lookup by index alone, fetching the item from the
 * captured list.
 */
package com.norbelia.total.activity

import com.norbelia.total.bean.AdminParams

class MarketItemKey(
    private val key: (Int, AdminParams) -> Any,
    private val items: List<AdminParams>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
