/*
 * Shows a list of choices in an alert dialog while a caller-owned MutableState<Boolean> is true,
 * and reports the tapped choice through a callback. Each dialog function draws its rows through
 * the matching item-list function and passes the same showDialog state down to it. Because of that
 * shared state, a row tap can call onItemSelected and then set the flag false, so the dialog
 * closes on the next recomposition. An outside dismissal and the Cancel button also set the flag
 * false. The Int and String paths are parallel and differ only in element type.
 */
package com.norbelia.text.activity.screen.setting

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.norbelia.total.ui.compose.AGText33

/**
 * Int variant. The caller opens the dialog by setting showDialog true, because the flag is read
 * again on every recomposition.
 */
@Composable
fun PreferenceIntListDialogDefaultTabDialog(
    list: List<Int>,
    showDialog: MutableState<Boolean>,
    onItemSelected: (Int) -> Unit
) {
    if (showDialog.value) {
        // A back press or a tap outside clears the flag without a selection, just as Cancel does.
        AlertDialog(onDismissRequest = {
            showDialog.value = false
        }, confirmButton = {
            // Cancel closes the dialog without calling onItemSelected, so the caller keeps its
            // previous value.
            TextButton(onClick = {
                showDialog.value = false
            }, content = `ComposableSingletons$ListDialogItemsKt`.`lambda$1760193569`)
        }, text = {
            ListDialogIntItems(list, onItemSelected, showDialog)
        })
    }
}

/**
 * String counterpart of the Int dialog, with the same dismiss and Cancel behaviour.
 */
@Composable
fun PreferenceListDialogDefaultTabDialog(
    list: List<String>,
    showDialog: MutableState<Boolean>,
    onItemSelected: (String) -> Unit
) {
    if (showDialog.value) {
        AlertDialog(onDismissRequest = {
            showDialog.value = false
        }, confirmButton = {
            TextButton(onClick = {
                showDialog.value = false
            }, content = `ComposableSingletons$ListDialogItemsKt`.`lambda$1943372490`)
        }, text = {
            ListDialogItems(list, onItemSelected, showDialog)
        })
    }
}

@Composable
fun ListDialogItems(
    list: List<String>,
    onItemSelected: (String) -> Unit,
    showDialog: MutableState<Boolean>
) {
    // An empty list leaves only the Cancel button.
    LazyColumn {
        // Rows are keyed by position because no key is given, so duplicate entries show as
        // separate rows that report equal values. Inside onClick, the flag is cleared after the
        // callback runs. If onItemSelected sets showDialog true, the next line sets it back to
        // false and the dialog still closes.
        items(list) { item ->
            TextButton(
                onClick = {
                    onItemSelected(item)
                    showDialog.value = false
                },
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                colors = ButtonDefaults.textButtonColors(
                    backgroundColor = MaterialTheme.colors.surface,
                    contentColor = MaterialTheme.colors.onSurface
                )
            ) {
                AGText33(
                    item,
                    TextStyle(fontWeight = FontWeight.Bold)
                )
            }
        }
    }
}

@Composable
fun ListDialogIntItems(
    list: List<Int>,
    onItemSelected: (Int) -> Unit,
    showDialog: MutableState<Boolean>
) {
    LazyColumn {
        // The padding comes before fillMaxWidth and sits outside the button, so it spaces the rows
        // apart rather than growing each tap area.
        items(list) { item ->
            TextButton(
                onClick = {
                    onItemSelected(item)
                    showDialog.value = false
                },
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                colors = ButtonDefaults.textButtonColors(
                    backgroundColor = MaterialTheme.colors.surface,
                    contentColor = MaterialTheme.colors.onSurface
                )
            ) {
                // The Int is handed to AGText33 as is, with the same bold style the String rows
                // use.
                AGText33(
                    item,
                    TextStyle(fontWeight = FontWeight.Bold)
                )
            }
        }
    }
}
