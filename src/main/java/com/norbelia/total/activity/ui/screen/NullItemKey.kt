/*
 * Key function that returns null for every item.
 */
package com.norbelia.total.activity.ui.screen

object NullItemKey : (Any?) -> Any? {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
