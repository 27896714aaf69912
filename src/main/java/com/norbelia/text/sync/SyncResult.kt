package com.norbelia.text.sync

import com.norbelia.text.sync.model.UserQuotaInfo

/**
 * 执行同步操作的状态反馈结果封装类
 */
data class SyncResult(
    val success: Boolean,
    val pulledCount: Int = 0,
    val pushedCount: Int = 0,
    val quota: UserQuotaInfo? = null,
    val errorMessage: String? = null
) {
    /** A result with only the success flag and its message. */
    constructor(success: Boolean, msg: String?) : this(success, errorMessage = msg)
}
