/*
 * Makes a Modifier clickable without a ripple or other visual indication, and passes the enabled
 * flag, accessibility label and role straight through to clickable.
 */
package com.norbelia.total.ext

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

@Composable
fun Modifier.noneClick(
    onClick: () -> Unit,
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null
): Modifier {
    // Remembered so the same interaction source survives recomposition instead of being recreated
    // each time.
    val interactionSource = remember { MutableInteractionSource() }
    return this.clickable(
        interactionSource = interactionSource,
        indication = null, // 不显示波纹效果
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = onClick
    )
}
