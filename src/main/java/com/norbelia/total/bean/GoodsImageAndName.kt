/*
 * Pairs a name with an image URL; only name can be reassigned after construction.
 */
package com.norbelia.total.bean

data class GoodsImageAndName(
    var name: String,
    val imageUrl: String,
)
