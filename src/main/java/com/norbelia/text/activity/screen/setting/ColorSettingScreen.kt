/*
 * Renders a color settings list inside AGBack: a heading, the model's current theme shown with a
 * tap handler that does nothing, a divider, then one selectable row per preset color whose taps go
 * to the view model. A separate helper draws a fixed-size circular color swatch with a black
 * outline.
 */
package com.norbelia.text.activity.screen.setting

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norbelia.text.R
import com.norbelia.text.activity.screen.setting.item.PresetColorItem
import com.norbelia.text.util.MyAppColor
import com.norbelia.text.viewmodel.ColorSettingViewModel
import com.norbelia.total.ui.compose.AGBack

@Composable
fun ColorSettingScreen(model: ColorSettingViewModel) {
    val context = LocalContext.current
    AGBack(R.string.basic_color_scheme, content = {
        LazyColumn {
            item {
                Text(
                    text = stringResource(R.string.anguo_app_theme_mode),
                    modifier = Modifier.padding(8.dp)
                )
            }
            item {
                // Shows the value read from currentTheme here; the empty lambda means tapping this
                // row has no effect.
                PresetColorItem(model.currentTheme.value) { }
            }
            item {
                HorizontalDivider(modifier = Modifier.padding(10.dp))
            }

            val colorList = MyAppColor.THEME_COLOR_LIST
            // Each preset becomes one row, and tapping it passes that exact entry to
            // onChoosePresetValue, so the view model decides how the theme changes.
            items(
                items = colorList,
            ) {
                PresetColorItem(
                    value = it,
                    onClick = { model.onChoosePresetValue(it) },
                )
            }

        }

    })
}

@Composable
fun ColorSurface(
    color: Color,
    modifier: Modifier = Modifier,
) {
    // The empty content lambda leaves only the filled circle and its 1 dp black border visible.
    Surface(
        modifier = modifier.size(36.dp),
        shape = CircleShape,
        color = color,
        border = BorderStroke(1.dp, Color.Black),
    ) {

    }
}
