/*
 * Callable that replaces the edit text state with the preset's description, overwriting whatever
 * was typed.
 */
package com.norbelia.total.activity

import androidx.compose.runtime.MutableState

// 填充预设内容
class RoleEditPresetAction(
    private val preset: RolePreset,
    private val text: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        text.value = preset.description
    }
}
