package com.norbelia.total.activity.ui.screen

// Maps a lazy-list index to the key of the item at that index.
class ItemKeyMapper(
    private val key: (item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * An index outside items throws IndexOutOfBoundsException. Keys must be non-null here, and
     * unique if used as lazy-list keys.
     */
    override fun invoke(it: Int): Any {
        return key(items[it])
    }
}
