/*
 * Adapts an index-and-item key function into an index-only key lookup by fetching the item from
 * items first.
 */
package com.norbelia.total.activity

import com.norbelia.total.bean.AGAiChatMessage

class ItemKeyFunction(
    private val key: (index: Int, item: AGAiChatMessage) -> Any,
    private val items: List<AGAiChatMessage>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]

        return key(index, item)
    }
}
