/*
 * Maps a withdrawal status string from the server onto its label and color, falling back to
 * UNKNOWN.
 */
package com.norbelia.total.bean

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import com.norbelia.total.R
import com.norbelia.total.ui.COLOR_999999
import com.norbelia.total.ui.COLOR_FF9D27
import com.norbelia.total.ui.COLOR_RED
import com.norbelia.total.ui.COLOR_WITHDRAW_55C27D

/**
 * 提现申请的状态：服务端的状态字符串、显示文字与颜色
 */
enum class WithdrawStatus(val value: String, @StringRes val stringResId: Int, val stringColor: Color) {
    PENDING("pending", R.string.withdraw_status_pending, COLOR_FF9D27),
    APPROVED("approved", R.string.withdraw_status_approved, COLOR_WITHDRAW_55C27D),
    REJECTED("rejected", R.string.withdraw_status_rejected, COLOR_RED),
    UNKNOWN("", R.string.withdraw_status_unknown, COLOR_999999);

    companion object {
        /**
         * Matches without regard to case and skips UNKNOWN's empty value. So "Approved" gives
         * APPROVED, while "", "paid" or any other string reaches UNKNOWN through the fallback.
         */
        fun fromString(status: String): WithdrawStatus =
            entries.firstOrNull { it.value.isNotEmpty() && it.value.equals(status, ignoreCase = true) } ?: UNKNOWN
    }
}
