/*
 * Callable that opens the edit dialog by setting the shared visibility flag to true.
 */
package com.norbelia.total.activity

import androidx.compose.runtime.MutableState

// 显示编辑对话框
class ShowEditDialogAction(private val showEditDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showEditDialog.value = true
    }
}
