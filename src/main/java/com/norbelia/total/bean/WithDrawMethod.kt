package com.norbelia.total.bean

/**
 * 提现方式：金额上下限（元）与 withdrawal_fee（每 1000 积分可提的金额）
 */
data class WithDrawMethod(
    val id: Int = 0,
    val name: String = "",
    val type: String = "",
    val tips: String = "",
    val min_amount: Int = 0,
    val max_amount: Int = 0,
    val withdrawal_fee: Float = 1f,
)
