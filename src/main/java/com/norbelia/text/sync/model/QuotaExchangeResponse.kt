package com.norbelia.text.sync.model

import java.io.Serializable

/**
 * 兑换扩容包的结果：包的到期时间（秒）与兑换后的配额
 */
data class QuotaExchangeResponse(
    val packageId: Int = 0,
    val packageExpireTime: Long = 0L,
    val quota: UserQuotaInfo = UserQuotaInfo()
) : Serializable
