package com.norbelia.text.sync.model

import java.io.Serializable

/**
 * 可兑换的扩容包列表
 */
data class QuotaPackagesResponse(
    val packages: List<QuotaPackageItem> = emptyList()
) : Serializable
