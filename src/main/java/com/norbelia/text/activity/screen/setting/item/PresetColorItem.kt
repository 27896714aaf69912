/*
 * Draws one theme row for the colour settings as a full-width clickable Row. The title takes all
 * spare width, and three swatches follow at the end, made from colour resource ids in
 * ColorLightDark resolved through colorResource. Only tapping the row reports anything back.
 */
package com.norbelia.text.activity.screen.setting.item

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.norbelia.text.activity.screen.setting.ColorSurface
import com.norbelia.text.bean.ColorLightDark
import com.norbelia.total.ui.compose.AGText33

/**
 * One editor colour theme of the colour settings: its name with swatches of its background,
 * foreground and link colours. A tap anywhere on the row calls [onClick].
 */
@Composable
fun PresetColorItem(
    value: ColorLightDark,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AGText33(
            id = value.colorTitle,
            style = TextStyle(fontWeight = FontWeight.Bold),
            modifier = Modifier.weight(1f),
        )
        ColorSurface(color = colorResource(value.colorBg))
        ColorSurface(color = colorResource(value.colorFg))
        ColorSurface(color = colorResource(value.linkColorRes))
    }
}
