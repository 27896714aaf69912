/*
 * The fixed colours of the Compose screens, named by their hex value where the name says so, and
 * the two Colors builders the theme tables in AGTheme.kt start from. AG_COLOR_MAIN is the app's
 * main colour (the same blue as the text app's MyColor.COLOR_MAIN).
 */
package com.norbelia.total.ui

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

val AG_COLOR_MAIN = Color(0xFF2563EB)

val COLOR_WHITE = Color(0xFFFFFFFF)

val COLOR_RED = Color(0xFFFF0000)

val COLOR_333333 = Color(0xFF333333)

val COLOR_666666 = Color(0xFF666666)

val COLOR_999999 = Color(0xFF999999)

/** The name carries one "4" too many; the colour is #444444. */
val COLOR_4444444 = Color(0xFF444444)

val COLOR_579647 = Color(0xFF579647)

val COLOR_3D659F = Color(0xFF3D659F)

val COLOR_FF9D27 = Color(0xFFFF9D27)

val COLOR_LINK_437392 = Color(0xFF437392)

val COLOR_WITHDRAW_55C27D = Color(0xFF55C27D)

/** WeChat's brand green, behind the WeChat sign-in button. */
val WECHAT_BG_COLOR = Color(0xFF07C160)

/**
 * A light Colors table. The defaults are the FIT_SYSTEM light theme: the main colour on white.
 */
fun playLightColors(
    primary: Color = AG_COLOR_MAIN,
    primaryVariant: Color = Color(0xFF1D4ED8),
    secondary: Color = Color(0xFF0EA5E9),
    secondaryVariant: Color = Color(0xFF0284C7),
    background: Color = Color.White,
    surface: Color = Color.White,
    error: Color = Color(0xFFB00020),
    onPrimary: Color = Color.White,
    onSecondary: Color = Color.Black,
    onBackground: Color = Color.Black,
    onSurface: Color = Color.Black,
    onError: Color = Color.White,
): Colors = Colors(
    primary = primary,
    primaryVariant = primaryVariant,
    secondary = secondary,
    secondaryVariant = secondaryVariant,
    background = background,
    surface = surface,
    error = error,
    onPrimary = onPrimary,
    onSecondary = onSecondary,
    onBackground = onBackground,
    onSurface = onSurface,
    onError = onError,
    isLight = true
)

/**
 * A dark Colors table. The defaults are the DARK_THEME table: the main colour, lightened, on
 * near-black surfaces.
 */
fun playDarkColors(
    primary: Color = Color(0xFF60A5FA),
    primaryVariant: Color = Color(0xFF3B82F6),
    secondary: Color = Color(0xFF38BDF8),
    secondaryVariant: Color = Color(0xFF0EA5E9),
    background: Color = Color(0xFF121212),
    surface: Color = Color(0xFF1E1E1E),
    error: Color = Color(0xFFCF6679),
    onPrimary: Color = Color.Black,
    onSecondary: Color = Color.Black,
    onBackground: Color = Color.White,
    onSurface: Color = Color.White,
    onError: Color = Color.Black,
): Colors = Colors(
    primary = primary,
    primaryVariant = primaryVariant,
    secondary = secondary,
    secondaryVariant = secondaryVariant,
    background = background,
    surface = surface,
    error = error,
    onPrimary = onPrimary,
    onSecondary = onSecondary,
    onBackground = onBackground,
    onSurface = onSurface,
    onError = onError,
    isLight = false
)
