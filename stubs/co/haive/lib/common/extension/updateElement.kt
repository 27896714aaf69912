// Stand-in for the updateElement extension (co.haive.lib.common.extension): replaces the first element
// that matches the predicate by transform(element); works on any MutableList, Compose's
// SnapshotStateList included.
package co.haive.lib.common.extension

fun <T> MutableList<T>.updateElement(predicate: (T) -> Boolean, transform: (T) -> T) {
    val index = indexOfFirst(predicate)
    if (index >= 0) this[index] = transform(this[index])
}
