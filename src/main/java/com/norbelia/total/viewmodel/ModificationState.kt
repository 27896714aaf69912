/*
 * Sealed states for a modification flow: four parameterless singleton states, plus two error
 * forms, one carrying a string resource ID and one raw message text.
 */
package com.norbelia.total.viewmodel

import androidx.annotation.StringRes

sealed class ModificationState {
    object Idle : ModificationState()
    object Loading : ModificationState()
    object Success : ModificationState()
    object CodeSent : ModificationState()

    // data class 使其成为可参数化的状态，包含资源ID
    data class Error(@StringRes val messageId: Int) : ModificationState()

    // data class 使其成为可参数化的状态，包含错误信息文本
    data class ErrorStrMsg(val message: String) : ModificationState()
}
