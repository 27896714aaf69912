/*
 * Builds one Material ListItem row for a settings screen. The title comes from a string resource
 * and is bold. An optional icon is drawn at 30 dp, tinted with AG_COLOR_MAIN. An optional summary
 * is the secondary text, and optional overline and trailing slots are passed through unchanged.
 * The whole row is clickable through the caller's modifier.
 */
package com.norbelia.total.ui.compose

import android.text.TextUtils

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.ListItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.norbelia.total.ui.AG_COLOR_MAIN

@Composable
fun AGSettingItems(
    @StringRes title: Int,
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null,
    singleLineSecondaryText: Boolean = true,
    overlineText: (@Composable () -> Unit)? = null,
    metaText: (@Composable () -> Unit)? = null,
    summary: String? = "",
    onClick: () -> Unit,
) {
    // clickable is chained onto the caller's modifier, so any padding or size the caller set also
    // applies to the tap area.
    ListItem(modifier = modifier.clickable { onClick.invoke() }, icon = {
        if (icon != null) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(30.dp),
                tint = AG_COLOR_MAIN
            )
        }
    }, secondaryText = {
        if (!TextUtils.isEmpty(summary)) {
            // TextUtils.isEmpty is true for both null and "", so the !! cannot fail here, and the
            // default "" shows no secondary text.
            Text(
                summary!!,
                style = TextStyle(
                    fontWeight = FontWeight.Normal
                )
            )
        }
    }, singleLineSecondaryText = singleLineSecondaryText, overlineText = overlineText, trailing = metaText, text = {
        Text(text = stringResource(title), style = TextStyle(fontWeight = FontWeight.Bold))
    })
}
