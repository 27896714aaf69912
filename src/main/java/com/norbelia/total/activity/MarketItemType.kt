/*
 * Reports null as the content type for every index of the captured list.
 */
package com.norbelia.total.activity

import com.norbelia.total.bean.AdminParams

class MarketItemType(
    private val items: List<AdminParams>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
