/*
 * Removes only the first element that matches the predicate; if nothing matches, the list is left
 * unchanged.
 */
package com.norbelia.total.ext

fun <T> MutableList<T>.removeSuper(predicate: (T) -> Boolean) {
    val first = this.firstOrNull(predicate)
    first?.let {
        this.remove(it)
    }
}
