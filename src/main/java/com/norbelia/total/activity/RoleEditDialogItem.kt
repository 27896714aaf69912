/*
 * Draws one selectable role preset chip in a lazy list by looking up the preset at the given index
 * and comparing it with a shared text state. Tapping the chip writes the preset's description into
 * that state. After recomposition, this chip and any other preset with the same description then
 * show as selected.
 */
package com.norbelia.total.activity

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class RoleEditDialogItem(
    private val items: List<RolePreset>,
    private val text: MutableState<String>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must lie within the preset list, or the lookup throws.
        val preset = items[index]
        val RoleEditDialogPresetShape = RoundedCornerShape(16.dp)
        // A preset counts as selected when the edited text equals its description
        val isSelected = text.value == preset.description
        // Unselected chips use the plain surface variant, while selected ones use the primary
        // color at 10% alpha and get a primary border.
        val RoleEditDialogPresetBg = if (!isSelected)
            MaterialTheme.colorScheme.surfaceVariant else
            MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)
        val RoleEditDialogPresetBorder = BorderStroke(
            1.dp,
            if (!isSelected) Color.Transparent else MaterialTheme.colorScheme.primary
        )
        // Keyed by preset, so the same lambda is reused across recompositions until the preset at
        // this index changes. It writes into the shared state object rather than a captured copy
        // of its value.
        val RoleEditDialogPresetClick = remember(preset) { { text.value = preset.description } }
        Surface(
            modifier = Modifier
                .height(32.dp)
                .clickable(onClick = RoleEditDialogPresetClick),
            shape = RoleEditDialogPresetShape,
            color = RoleEditDialogPresetBg,
            border = RoleEditDialogPresetBorder
        ) {
            Box(
                modifier = Modifier
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    preset.name,
                    color = if (!isSelected) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}
