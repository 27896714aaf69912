/*
 * Maps a withdrawal status string to its WithdrawStatus, its string resource and its Compose
 * color, parsing the string again with fromString on each call.
 */
package com.norbelia.total.utils

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import com.norbelia.total.bean.WithdrawStatus

object WithDrawUtils {
    fun getStatusByEnum(status: String): WithdrawStatus {
        return WithdrawStatus.fromString(status)
    }

    @StringRes
    fun getStatusStr(status: String): Int {
        return WithdrawStatus.fromString(status).stringResId
    }

    fun getStatusColor(status: String): Color {
        return WithdrawStatus.fromString(status).stringColor
    }
}
