/*
 * Copy action that puts the given text on the Compose clipboard, then shows a success toast.
 */
package com.norbelia.total.activity

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.norbelia.total.R
import com.hjq.toast.Toaster

// 复制消息
class CopyMessageCallback(private val clipboardManager: ClipboardManager) : (String) -> Unit {
    override fun invoke(value: String) {
        clipboardManager.setText(AnnotatedString(value))
        Toaster.show(R.string.copy_success)
    }
}
