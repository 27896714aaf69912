/*
 * Subclasses supply bottomContent, which is rendered beneath a right-aligned close icon that
 * dismisses this dialog.
 */
package com.norbelia.total.bottomsheet.base

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.norbelia.total.bottomsheet.common.BottomSheetRightTopClose

open class AGComposeBottomRightCloseSheetDialog : AGComposeBottomSheetDialog() {

    open val bottomContent: @Composable ColumnScope.() -> Unit = {}

    /**
     * The getter builds a new lambda each read; the base class renders it inside its theme.
     */
    override val content: @Composable () -> Unit
        get() = {
            BottomSheetRightTopClose(
                content = { bottomContent() },
                onClose = { this.dismiss() }
            )
        }

}
