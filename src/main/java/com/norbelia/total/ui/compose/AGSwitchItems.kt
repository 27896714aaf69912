/*
 * Draws a Material list row with a bold title from a string resource, an optional subtitle, an
 * optional icon and a trailing switch. It holds no state of its own and only shows the checked
 * value it is given, so the caller must store the new value from onCheckedChange for the switch to
 * move.
 */
package com.norbelia.total.ui.compose

import android.text.TextUtils
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ListItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * ListItem is an experimental Material API, so the opt-in is required to call it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AGSwitchItems(
    @StringRes titleRes: Int,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit),
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null,
    singleLineSecondaryText: Boolean = true,
    overlineText: (@Composable () -> Unit)? = null,
    subtitle: String = ""
) {
    // Tapping anywhere on the row reports the flipped value, so checked false sends true, the same
    // value the Switch itself would report; the subtitle slot emits nothing when subtitle has no
    // characters.
    ListItem(
        modifier = modifier.clickable { onCheckedChange(!checked) },
        text = { Text(text = stringResource(id = titleRes), style = TextStyle(fontWeight = FontWeight.Bold)) },
        secondaryText = { if (!TextUtils.isEmpty(subtitle)) Text(text = subtitle, style = TextStyle(fontWeight = FontWeight.Normal)) },
        icon = {
            if (icon != null) {
                // The icon appears only when a drawable id is given, drawn at 30dp in the theme's
                // primary colour with no content description.
                Icon(
                    painter = painterResource(id = icon),
                    modifier = Modifier.size(30.dp),
                    tint = MaterialTheme.colors.primary,
                    contentDescription = null
                )
            }
        },
        trailing = { Switch(checked = checked, onCheckedChange = onCheckedChange) },
        singleLineSecondaryText = singleLineSecondaryText,
        overlineText = overlineText
    )
}
