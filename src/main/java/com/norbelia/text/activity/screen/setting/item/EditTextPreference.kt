/*
 * Shows a settings row with an icon, a title and the current value, and opens a dialog with a text
 * field when the row is tapped. The row and the dialog share a local open flag. Only the confirm
 * button passes the edited text to onConfirm. Cancel and dismiss close the dialog without calling
 * it. Edits stay in local state, so the caller's value is unchanged until the caller handles
 * onConfirm.
 */
package com.norbelia.text.activity.screen.setting.item

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.AlertDialog
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ListItem
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource

import com.norbelia.text.R
import com.norbelia.total.ui.compose.AGText
import com.norbelia.total.ui.compose.AGText33
import com.norbelia.total.ui.compose.AGText66

/**
 * The caller owns the stored value: the row always shows value, not the edited text, so after
 * onConfirm the shown value changes only if the caller passes a new value back in.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun EditTextPreference(
    title: String,
    dialogTitle: String,
    value: String,
    icon: ImageVector,
    onConfirm: (String) -> Unit,
    dialogActions: (@Composable () -> Unit)? = null
) {
    val showDialog = remember { mutableStateOf(false) }
    // The edited text is reset whenever the dialog opens/closes or the value changes.
    var text by remember(showDialog.value, value) { mutableStateOf(value) }

    ListItem(
        modifier = Modifier.clickable {
            // Resetting before opening keeps text that was edited and then cancelled from showing
            // up again.
            text = value
            showDialog.value = true
        },
        icon = { Icon(icon, contentDescription = null) },
        secondaryText = {
            AGText66(text = value)
        },
        text = { AGText33(text = title) }
    )

    if (showDialog.value) {
        // Tapping outside the dialog or pressing back closes it like Cancel and discards the
        // edits.
        AlertDialog(
            onDismissRequest = { showDialog.value = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        onConfirm(text)
                        showDialog.value = false
                    }
                ) { Text(stringResource(R.string.confirm)) }
            },
            dismissButton = {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Optional extra actions sit to the left of Cancel, in the same row.
                    dialogActions?.invoke()
                    TextButton(
                        onClick = {
                            showDialog.value = false
                        }
                    ) { Text(stringResource(R.string.cancel)) }
                }
            },
            title = { AGText33(title) },
            text = {
                TextField(
                    value = text,
                    onValueChange = { text = it },
                    label = { Column { AGText(dialogTitle) } }
                )
            }
        )
    }
}
