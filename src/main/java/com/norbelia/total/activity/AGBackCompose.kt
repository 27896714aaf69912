package com.norbelia.total.activity

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.norbelia.total.ui.compose.AGBack

/**
 * A page with a back bar titled [textRes]; the back arrow runs [onBackClick] instead of finishing
 * the activity by itself.
 */
@Composable
fun AGBackCompose(
    @StringRes textRes: Int,
    onBackClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    AGBack(textRes, onBack = onBackClick, useBackCallback = true, content = content)
}
