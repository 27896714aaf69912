package com.norbelia.total.bean

/**
 * 已绑定的提现账号
 */
data class WithDrawAccount(
    val id: Int = 0,
    val withdraw_method_id: Int = 0,
    val account: String = "",
    val name: String = "",
)
