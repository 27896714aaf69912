/*
 * Maps a list index to the key computed for the item there.
 */
package com.norbelia.total.activity

class RoleEditDialogKeyAt(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : Function1<Int, Any> {
    override fun invoke(it: Int): Any {
        return key(items[it])
    }
}
