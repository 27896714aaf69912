/*
 * The app's Compose theme. It reads the theme the user picked (getThemeTypeState in AGTheme.kt),
 * follows the system night mode for FIT_SYSTEM, and provides the colours both as Material 2 Colors
 * (MaterialTheme.colors) and as a Material 3 ColorScheme (MaterialTheme.colorScheme), since the
 * screens read both. A theme change recomposes every screen wrapped in it.
 */
package com.norbelia.total.ui.compose.components

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import com.norbelia.total.ui.AGTheme
import com.norbelia.total.ui.getThemeForThemeId
import com.norbelia.total.ui.getThemeTypeState
import com.norbelia.total.ui.syncDialogXTheme
import androidx.compose.material.MaterialTheme as Material2Theme
import androidx.compose.material3.MaterialTheme as Material3Theme

@Composable
fun AGThemeCompose(content: @Composable () -> Unit) {
    val theme = getThemeTypeState().value
    val systemDark = isSystemInDarkTheme()
    val colors = remember(theme, systemDark) {
        getThemeForThemeId(theme, darkTheme = theme == AGTheme.FIT_SYSTEM && systemDark)
    }
    val colorScheme = remember(colors) { colors.toColorScheme() }
    // DialogX dialogs are not Compose; they follow the same light or dark choice.
    SideEffect {
        syncDialogXTheme(isDark = !colors.isLight)
    }
    Material2Theme(colors = colors) {
        Material3Theme(colorScheme = colorScheme, content = content)
    }
}

private fun Colors.toColorScheme(): ColorScheme {
    return if (isLight) {
        lightColorScheme(
            primary = primary,
            onPrimary = onPrimary,
            primaryContainer = primaryVariant,
            onPrimaryContainer = onPrimary,
            secondary = secondary,
            onSecondary = onSecondary,
            secondaryContainer = secondaryVariant,
            onSecondaryContainer = onSecondary,
            background = background,
            onBackground = onBackground,
            surface = surface,
            onSurface = onSurface,
            error = error,
            onError = onError,
        )
    } else {
        darkColorScheme(
            primary = primary,
            onPrimary = onPrimary,
            primaryContainer = primaryVariant,
            onPrimaryContainer = onPrimary,
            secondary = secondary,
            onSecondary = onSecondary,
            secondaryContainer = secondaryVariant,
            onSecondaryContainer = onSecondary,
            background = background,
            onBackground = onBackground,
            surface = surface,
            onSurface = onSurface,
            error = error,
            onError = onError,
        )
    }
}
