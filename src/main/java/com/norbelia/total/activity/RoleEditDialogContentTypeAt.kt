/*
 * Maps a list index to the content type of the item at that index.
 */
package com.norbelia.total.activity

class RoleEditDialogContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(it: Int): Any? {
        return contentType(items[it])
    }
}
