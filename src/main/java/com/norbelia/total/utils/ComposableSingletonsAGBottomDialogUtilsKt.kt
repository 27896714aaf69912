/*
 * Supplies one shared composable RowScope lambda that draws a row holding the localized
 * agree-and-enter text in white, aligned to the start and centered vertically.
 */
package com.norbelia.total.utils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.norbelia.total.R

class ComposableSingletonsAGBottomDialogUtilsKt {
  companion object {
    /**
     * Held as a single static value, so every caller reuses the same lambda instance instead of
     * building a new one.
     */
    @JvmStatic public val lambda: @Composable() (RowScope.() -> Unit) =
        {
            Row(modifier = Modifier, horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically) {
            Text(text = stringResource(R.string.agree_and_enter), color = Color.White)
            }
        }
  }
}
