package com.norbelia.text.sync.model

import java.io.Serializable

/**
 * 扩容包：有效天数内增加的文件数与存储空间，以积分兑换
 */
data class QuotaPackageItem(
    val id: Int = 0,
    val name: String = "",
    val durationDays: Int = 0,
    val extraFiles: Int = 0,
    val extraStorageBytes: Long = 0L,
    val points: Long = 0L
) : Serializable
