/*
 * Focuses the input linked to the requester, shows the software keyboard, then expands the owner's
 * bottom sheet fully so the field stays visible.
 */
package com.norbelia.total.bottomsheet

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 聚焦输入框、弹出键盘并展开 BottomSheet
 */
internal class FocusAndKeyboardRequester(
    private val requester: FocusRequester,
    private val keyboard: SoftwareKeyboardController?,
    private val owner: AGLoginEmailBottomSheetDialog,
) {
    suspend operator fun invoke() {
        requester.requestFocus()
        // With a null keyboard only focus and expansion happen; expansion is skipped unless the
        // dialog is a BottomSheetDialog.
        keyboard?.show()
        (owner.dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
