/*
 * Draws a settings section heading from a string resource, in bold 16sp text coloured with the
 * Material 3 theme's primary colour.
 */
package com.norbelia.text.activity.screen.setting.item

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norbelia.total.ui.compose.AGText

@Composable
fun AGSettingItemTitles(
    @StringRes titleResId: Int,
) {
    // The 16dp horizontal padding matches the 16dp start padding used by PreferenceSlider, and 8dp
    // is added above and below.
    AGText(
        id = titleResId,
        style = TextStyle(
            color = MaterialTheme.colorScheme.primary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        ),
        modifier = Modifier.padding(vertical = 8.dp, horizontal = 16.dp)
    )
}
