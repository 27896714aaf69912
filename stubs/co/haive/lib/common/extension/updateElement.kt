// Stand-in for the updateElement extension (co.haive.lib.common.extension): replaces each element
// that matches the predicate by transform(element); works on any MutableList, Compose's
// SnapshotStateList included.
package co.haive.lib.common.extension

fun <T> MutableList<T>.updateElement(predicate: (T) -> Boolean, transform: (T) -> T) {
    for (index in indices) if (predicate(this[index])) this[index] = transform(this[index])
}
