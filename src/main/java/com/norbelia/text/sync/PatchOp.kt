package com.norbelia.text.sync

import java.io.Serializable

/**
 * 增量操作记录。
 * @param op 操作类型
 * @param len 该段的字符跨度
 * @param text 该段的文本
 */
data class PatchOp(
    val op: String, 
    var len: Int? = null,
    var text: String? = null
) : Serializable
