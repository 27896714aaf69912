/*
 * Content-type function for a lazy list that reads the item at the index, then returns null for
 * every row.
 */
package com.norbelia.total.activity

import com.norbelia.total.bean.AGAiChatMessage

class ItemContentTypeFunction(
    private val items: List<AGAiChatMessage>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
