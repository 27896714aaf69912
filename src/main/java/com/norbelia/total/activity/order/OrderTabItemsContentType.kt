/*
 * Gives every order index a null content type after indexing items, so an out-of-range index
 * throws first.
 */
package com.norbelia.total.activity.order

import com.norbelia.total.bean.GoodsOrder

class OrderTabItemsContentType(
    private val items: List<GoodsOrder>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        @Suppress("UNUSED_EXPRESSION")
        items[index]
        return null
    }
}
