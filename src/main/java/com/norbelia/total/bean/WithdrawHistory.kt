package com.norbelia.total.bean

/**
 * 一条提现申请记录；replay_msg 是审核回复
 */
data class WithdrawHistory(
    val id: Int = 0,
    val amount: Float = 0f,
    val status: String = "",
    val created_at: String = "",
    val replay_msg: String = "",
)
