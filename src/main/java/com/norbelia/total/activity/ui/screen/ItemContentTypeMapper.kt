package com.norbelia.total.activity.ui.screen

// Maps a lazy-list index to the content type of the item at that index.
class ItemContentTypeMapper(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * Unlike keys, a null content type is allowed. An index outside items still throws.
     */
    override fun invoke(it: Int): Any? {
        return contentType(items[it])
    }
}
