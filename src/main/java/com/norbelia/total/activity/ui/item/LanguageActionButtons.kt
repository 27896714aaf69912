/*
 * Draws the two shortcut buttons that sit side by side above the language list. Each button is
 * filled when its own flag is true and outlined when it is false. The caller owns both flags and
 * both click handlers, and this code only draws what it is given.
 */
package com.norbelia.total.activity.ui.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norbelia.total.R

/**
 * The two shortcuts above the language list: the default language (recorded at first start) and
 * following the system. The active choice is drawn filled, the other outlined.
 */
@Composable
fun LanguageActionButtons(
    onDefaultLanguageClick: () -> Unit,
    onFollowSystemClick: () -> Unit,
    isDefaultSelected: Boolean,
    isFollowingSystemLanguage: Boolean,
) {
    // Each button gets weight(1f), so the two share the row width equally after the 12dp gap,
    // however long their labels are.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The two flags are independent here, so if the caller passes true for both or false for
        // both, both buttons are filled or both are outlined.
        ChoiceButton(stringResource(R.string.set_as_default_language), isDefaultSelected, onDefaultLanguageClick, Modifier.weight(1f))
        ChoiceButton(stringResource(R.string.follow_system_language), isFollowingSystemLanguage, onFollowSystemClick, Modifier.weight(1f))
    }
}

@Composable
private fun ChoiceButton(text: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier) {
    // Both branches pass the same modifier and the same content, so a change of selection changes
    // only the style and never the size or the position.
    if (selected) {
        Button(onClick = onClick, modifier = modifier) { Text(text) }
    } else {
        OutlinedButton(onClick = onClick, modifier = modifier) { Text(text) }
    }
}
