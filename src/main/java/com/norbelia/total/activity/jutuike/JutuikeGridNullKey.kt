package com.norbelia.total.activity.jutuike

// Default content type of a grid item: always null
object JutuikeGridNullKey : (Any?) -> Nothing? {
    /**
     * The item is ignored, so one shared object serves every grid.
     */
    override fun invoke(item: Any?): Nothing? = null
}
