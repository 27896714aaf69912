/*
 * A drop-down choice: a small outlined chip showing the chosen name; a tap opens a menu of all
 * items, and picking one hands it to onSelect (the caller keeps the choice).
 */
package com.norbelia.total.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * AGSelect keeps only whether the menu is open. The choice comes in as selectName and goes out
 * through onSelect, so the chip shows a new name only after the caller updates selectName and
 * recomposes this call.
 */
@Composable
fun AGSelect(
    items: List<String>,
    selectName: String,
    onSelect: (String) -> Unit,
) {
    // remember keeps the open flag across recompositions of this call site. It starts closed, and
    // both a pick and a dismiss set it back to false.
    var expanded by remember { mutableStateOf(false) }
    // The Box is the anchor for the DropdownMenu, so the menu opens at the chip's position.
    Box {
        Surface(
            modifier = Modifier.clickable { expanded = true },
            shape = RoundedCornerShape(16.dp),
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
            color = MaterialTheme.colorScheme.surface,
        ) {
            Row(
                modifier = Modifier.padding(start = 10.dp, end = 4.dp, top = 4.dp, bottom = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // selectName is shown as given, even when it is not one of items.
                Text(
                    text = selectName,
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelMedium,
                )
                Icon(
                    Icons.Default.ArrowDropDown,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
        }
        // A tap outside the menu closes it through onDismissRequest. On a pick, the menu is closed
        // before onSelect runs.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Each entry is compared with selectName by string equality. If two items hold the
            // same text, both are drawn bold in primary; if none match, no entry is marked. An
            // empty items list opens an empty menu.
            items.forEach { item ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = item,
                            fontWeight = if (item == selectName) FontWeight.Bold else FontWeight.Normal,
                            color = if (item == selectName) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                        )
                    },
                    onClick = {
                        expanded = false
                        onSelect(item)
                    },
                )
            }
        }
    }
}
