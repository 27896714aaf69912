package com.norbelia.total.bean

import java.io.Serializable

/**
 * 邀请的好友记录
 */
data class InvitedFriendItem(
    val user_id: String = "",
    val account: String = "",
    val reward_desc: String = "+1天VIP",
    val created_at: String = ""
) : Serializable
