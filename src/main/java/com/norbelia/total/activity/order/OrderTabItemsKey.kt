/*
 * Adapts a key function that takes both index and order to the index-only key shape that lazy
 * lists call.
 */
package com.norbelia.total.activity.order

import com.norbelia.total.bean.GoodsOrder

/**
 * itemsIndexed 的 key 函数：按下标取出订单后交给 key 计算
 */
class OrderTabItemsKey(
    private val key: (Int, GoodsOrder) -> Any,
    private val items: List<GoodsOrder>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        // An index outside items throws before key is ever invoked.
        return key(index, items[index])
    }
}
