/*
 * Confirm action for the edit dialog that writes the edited text to the message at the bound
 * index, then closes the dialog.
 */
package com.norbelia.total.activity

import androidx.compose.runtime.MutableState
import com.norbelia.total.viewmodel.AGAiViewModel

// 更新消息
class UpdateMessageCallback(
    private val viewModel: AGAiViewModel,
    private val index: Int,
    private val showEditDialog: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.updateMessage(index, value)
        showEditDialog.value = false
    }
}
