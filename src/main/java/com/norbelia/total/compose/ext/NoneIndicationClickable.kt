/*
 * Wraps a click handler in a Modifier that shows no ripple or other press indication and, by
 * default, drops clicks that come too close together. The throttle decision is made inside a
 * remembered lambda, and the result is handed to the standard clickable modifier.
 */
package com.norbelia.total.compose.ext

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.semantics.Role
import com.norbelia.total.utils.click.FastClickUtils

inline fun Modifier.noneIndicationClickable(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    canFastClick: Boolean = false,
    noinline onClick: () -> Unit,
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "clickable"
        properties["enabled"] = enabled
        properties["onClickLabel"] = onClickLabel
        properties["role"] = role
        properties["onClick"] = onClick
    }
) {

    // The wrapper is rebuilt only when canFastClick or onClick changes. When throttling is on,
    // 1000 is passed to FastClickUtils.validClick and onClick runs only if that call returns true.
    val dynamicOnclick = remember(canFastClick, onClick) {
        {
            if (canFastClick)
                onClick() else {
                if (FastClickUtils.validClick(1000)) {
                    onClick()
                }
            }
        }
    }

    // The interaction source is remembered so it survives recomposition. A null indication removes
    // the visual press feedback, while clicks, semantics and the enabled state still work.
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = dynamicOnclick
    )
}
