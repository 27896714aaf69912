/*
 * Renders a settings title block as a full-width column on the theme surface colour, with 16 dp
 * horizontal and 8 dp vertical padding. The bold 18 sp title is always shown. A subtitle follows
 * only when its string id is positive, placed after a spacer and drawn in 16 sp at 90% opacity.
 * For example, a call that passes only titleRes keeps the default -1, so the subtitle and its
 * spacer are skipped.
 */
package com.norbelia.total.ui.compose

import android.annotation.SuppressLint

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norbelia.total.ui.SizeBox

/**
 * The lint suppression allows -1 as the default for a parameter annotated as a string resource.
 */
@SuppressLint("ResourceType")
@Composable
fun AGSettingItemTitles(
    @StringRes titleRes: Int, @StringRes subtitleRes: Int = -1
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                MaterialTheme.colors.surface
            )
            .padding(
                horizontal = 16.dp, vertical = 8.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = stringResource(titleRes),
            color = MaterialTheme.colors.onSurface,
            style = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
        )
        // A non-positive id means no subtitle
        if (subtitleRes > 0) {
            // The spacer gives a gap with nHeight 10 between title and subtitle and is added only
            // together with the subtitle.
            SizeBox(nHeight = 10)
            Text(
                text = stringResource(id = subtitleRes),
                color = MaterialTheme.colors.onSurface.copy(alpha = 0.9f),
                style = TextStyle(fontSize = 16.sp)
            )
        }
    }
}
