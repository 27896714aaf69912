package com.norbelia.total.bean

/**
 * 提现前检查：可用的提现方式，以及已绑定的账号（未绑定时为 null）
 */
data class WithDrawCheck(
    val methods: List<WithDrawMethod> = emptyList(),
    val accounts: WithDrawAccount? = null,
)
