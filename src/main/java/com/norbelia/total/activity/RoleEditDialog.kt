/*
 * Shows an alert dialog for editing a role text. A local text state, seeded from content, backs
 * the outlined field and is also handed to the preset row item, so the field and the presets share
 * one value. The presets come from zipping two string-array resources. Confirm passes the trimmed
 * text and is disabled while the text is blank: three spaces disable it, and "  tutor " is
 * confirmed as "tutor".
 */
package com.norbelia.total.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.unit.dp
import com.norbelia.total.R

/**
 * 编辑角色设定：输入框加一排预设，点选预设替换输入内容；确定时交出去掉首尾空白的内容
 */
@Composable
internal fun RoleEditDialog(
    content: String,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    // Remembered without a key, so a new content value passed while the dialog stays composed does
    // not reset what the user typed.
    val text = remember { mutableStateOf(content) }
    val names = stringArrayResource(R.array.ai_role_preset_names)
    val descriptions = stringArrayResource(R.array.ai_role_preset_descriptions)
    // zip stops at the shorter array: five names with four descriptions give four presets, and the
    // fifth name is dropped.
    val presets = remember { names.zip(descriptions) { name, description -> RolePreset(name, description) } }
    // Rebuilt only when presets changes, and it holds the same text state that the field edits.
    val presetItem = remember(presets) { RoleEditDialogItem(presets, text) }

    AlertDialog(
        onDismissRequest = onDismiss,
        title = ComposableSingletons_AGAiChatActivityKt.lambda_592064838,
        text = {
            Column {
                OutlinedTextField(
                    value = text.value,
                    onValueChange = { text.value = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 120.dp),
                    placeholder = ComposableSingletons_AGAiChatActivityKt.lambda_504771540,
                )
                LazyRow(
                    modifier = Modifier.padding(top = 10.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // With key null, the items are identified by their position in presets.
                    items(
                        count = presets.size,
                        key = null,
                        contentType = RoleEditDialogContentTypeAt(RoleEditDialogDefaultKey, presets),
                    ) { index -> presetItem(this, index) }
                }
            }
        },
        confirmButton = {
            TextButton(
                onClick = { onConfirm(text.value.trim()) },
                enabled = text.value.isNotBlank(),
                content = ComposableSingletons_AGAiChatActivityKt.lambda_681738252,
            )
        },
        dismissButton = {
            TextButton(onClick = onDismiss, content = ComposableSingletons_AGAiChatActivityKt.lambda_252079946)
        },
    )
}
