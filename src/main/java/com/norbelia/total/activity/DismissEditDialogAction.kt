/*
 * Callable that hides the edit dialog by setting its shared visibility flag to false.
 */
package com.norbelia.total.activity

import androidx.compose.runtime.MutableState

// 关闭编辑对话框
class DismissEditDialogAction(private val showEditDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showEditDialog.value = false
    }
}
