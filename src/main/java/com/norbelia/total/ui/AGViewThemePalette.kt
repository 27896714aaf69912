/*
 * The current theme turned into the colours of View-based dialogs and popups (confirm dialogs,
 * DialogX dialogs, the permission popup). getAGViewThemePalette in AGTheme.kt fills it; the *Argb
 * values are what View setters take.
 */
package com.norbelia.total.ui

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

data class AGViewThemePalette(
    val isDark: Boolean,
    val background: Color,
    val cardBackground: Color,
    val border: Color,
    val cancelButtonBackground: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val accent: Color,
    val inputBackground: Color,
    val cancelButtonText: Color,
    val confirmButtonBackground: Color,
    val confirmButtonText: Color,
) {
    val cardBgArgb: Int get() = cardBackground.toArgb()
    val borderArgb: Int get() = border.toArgb()
    val accentArgb: Int get() = accent.toArgb()
    val textPrimaryArgb: Int get() = textPrimary.toArgb()
    val textSecondaryArgb: Int get() = textSecondary.toArgb()
    val cancelBtnBgArgb: Int get() = cancelButtonBackground.toArgb()
    val cancelBtnTextArgb: Int get() = cancelButtonText.toArgb()
    val confirmBtnBgArgb: Int get() = confirmButtonBackground.toArgb()
    val confirmBtnTextArgb: Int get() = confirmButtonText.toArgb()
}

/**
 * The palette for this context's night mode.
 */
fun Context.getAGViewThemePalette(): AGViewThemePalette = getAGViewThemePalette(this)
