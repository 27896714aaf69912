/*
 * getThemeTypeState holds the current AGTheme, which decides which swatch is ticked. applyTheme
 * writes to it, and the same theme is also stored and passed on to the dialogs. The ViewModel only
 * supplies the two lists. The grid puts full-width headers between the two groups of swatches.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norbelia.total.R
import com.norbelia.total.bean.ThemeModel
import com.norbelia.total.ui.AGTheme
import com.norbelia.total.ui.CHANGE_THEME_ORDINAL
import com.norbelia.total.ui.compose.AGBack
import com.norbelia.total.ui.getContrastingTextColor
import com.norbelia.total.ui.getThemeForThemeId
import com.norbelia.total.ui.getThemeTypeState
import com.norbelia.total.ui.isDarkTheme
import com.norbelia.total.ui.syncDialogXTheme
import com.norbelia.total.viewmodel.ThemeViewModel
import com.tencent.mmkv.MMKV

/**
 * The theme page: the light themes, then the dark ones, each a swatch in its primary colour with
 * its name; the current one is ticked. A tap applies the theme at once (every AGThemeCompose
 * reads it) and stores it for the next start.
 */
@Composable
fun AGThemeScreen(viewModel: ThemeViewModel, context: Context) {
    // The tick on each swatch is derived from this value by comparing it with each model's
    // colorTheme.
    val current = getThemeTypeState().value
    AGBack(
        titleRes = R.string.theme,
        content = {
            LazyVerticalGrid(
                columns = GridCells.Adaptive(minSize = 96.dp),
                modifier = Modifier.padding(12.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // GridItemSpan(maxLineSpan) makes the header fill a whole row whatever column
                // count Adaptive picks. For example, on a 360dp screen, 336dp is left after
                // padding, which fits 3 columns: 3×96+2×10 is 308, while 4 columns would need 414.
                item(span = { GridItemSpan(maxLineSpan) }) { ThemeHeader(R.string.theme_light_list) }
                items(viewModel.lightThemeList) { ThemeSwatch(it, it.colorTheme == current) { applyTheme(it.colorTheme) } }
                item(span = { GridItemSpan(maxLineSpan) }) { ThemeHeader(R.string.theme_dark_list) }
                items(viewModel.darkThemeList) { ThemeSwatch(it, it.colorTheme == current) { applyTheme(it.colorTheme) } }
            }
        }
    )
}

/**
 * The theme's position in AGTheme is stored, not its name, so reordering the enum would change
 * which theme a stored number brings back.
 */
private fun applyTheme(theme: AGTheme) {
    getThemeTypeState().value = theme
    MMKV.defaultMMKV().encode(CHANGE_THEME_ORDINAL, theme.ordinal)
    // Dialogs get only light or dark, derived from the chosen theme.
    syncDialogXTheme(theme.isDarkTheme())
}

@Composable
private fun ThemeHeader(titleRes: Int) {
    Text(
        text = stringResource(titleRes),
        style = MaterialTheme.typography.titleSmall,
        modifier = Modifier.padding(top = 8.dp)
    )
}

@Composable
private fun ThemeSwatch(model: ThemeModel, selected: Boolean, onClick: () -> Unit) {
    // The colours come from the swatch's own theme, not the current one, so each swatch previews
    // its theme.
    val colors = getThemeForThemeId(model.colorTheme, model.colorTheme.isDarkTheme())
    // The tick is tinted to contrast with the swatch's primary colour, so it stays visible on both
    // pale and deep colours.
    val textColor = getContrastingTextColor(colors.primary)
    // Clipping before the border and the click keeps the ripple inside the rounded shape. A
    // selected swatch has a 3dp outline instead of 1dp.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .border(
                BorderStroke(if (selected) 3.dp else 1.dp, MaterialTheme.colorScheme.outline),
                RoundedCornerShape(12.dp)
            )
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(colors.primary),
            contentAlignment = Alignment.Center
        ) {
            if (selected) Icon(Icons.Filled.Check, contentDescription = null, tint = textColor)
        }
        // The name sits on the theme's surface colour, with its own contrasting text colour, as a
        // preview of body text in that theme.
        Text(
            text = stringResource(model.nameRes),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall,
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.surface)
                .padding(6.dp),
            color = getContrastingTextColor(colors.surface)
        )
    }
}
