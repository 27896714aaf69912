/*
 * Holds one conversation message, with its id, admin flag and creation time as text.
 */
package com.norbelia.total.bean

data class ConversationItem(
    val id: Int,
    val message: String,
    val isAdmin: Boolean,
    val createTime: String
)
