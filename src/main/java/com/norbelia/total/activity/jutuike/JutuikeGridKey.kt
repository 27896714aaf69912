/*
 * Maps a grid index to the stable key of the item at that index.
 */
package com.norbelia.total.activity.jutuike

class JutuikeGridKey(private val key: (Any) -> Any, private val items: List<Any>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
