/*
 * Holds an optional entry, an optional activity list and a total count.
 */
package com.norbelia.total.bean

import java.io.Serializable

/** 聚推客活动列表响应 */
data class JutuikeActivityResponse(
    val entry: JutuikeEntry? = null,
    val list: List<JutuikeActivity>? = null,
    val total: Int = 0
) : Serializable {
    /**
     * Gives an empty list when list is null.
     */
    val safeList: List<JutuikeActivity> get() = list ?: emptyList()
}
