/*
 * Builds the app's colour schemes from a user-chosen theme and derives a second, flatter palette
 * for views that sit outside the Compose colour system. The chosen theme lives in one shared
 * Compose state, which is seeded once from MMKV by the stored enum ordinal and is read by every
 * colour function below. The flow runs from getRawThemeColors (fixed colours per theme), through
 * getThemeForThemeId (system dark handling and recomputed text colours), and then either straight
 * to callers or into getAGViewThemePalette, which blends those colours into an AGViewThemePalette.
 * Building that palette also switches DialogX's global light or dark theme to match.
 */
package com.norbelia.total.ui

import android.content.Context
import android.content.res.Configuration
import androidx.compose.material.Colors
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import com.norbelia.total.AGBase
import com.kongzue.dialogx.DialogX
import com.tencent.mmkv.MMKV

/**
 * MMKV key that holds the theme as an AGTheme ordinal, so reordering or inserting enum entries
 * changes which theme an already saved number selects.
 */
const val CHANGE_THEME_ORDINAL = "CHANGE_THEME_ORDINAL"

/**
 * Single shared source of the current theme, created when this file's top-level code is first
 * touched, which reads MMKV at that moment; MMKV must already be initialised then, and the stored
 * number must be a valid AGTheme index or values()[...] throws.
 */
@get:JvmName("themeTypeStateHolder")
internal val themeTypeState = mutableStateOf(AGTheme.values()[getDefaultThemeId()])

/**
 * Classifies by enum entry only, returning true for the eleven themes that getRawThemeColors
 * builds with playDarkColors; FIT_SYSTEM counts as light here even when the system is in night
 * mode, unlike getAGViewThemePalette, which checks uiMode.
 */
fun AGTheme.isDarkTheme(): Boolean = when (this) {
    AGTheme.DARK_THEME,
    AGTheme.MIDNIGHT_BLUE_THEME,
    AGTheme.ECLIPSE_BLACK_THEME,
    AGTheme.TWILIGHT_PURPLE_THEME,
    AGTheme.DEEP_OCEAN_THEME,
    AGTheme.CHARCOAL_GRAY_THEME,
    AGTheme.OBSIDIAN_STONE_THEME,
    AGTheme.GALAXY_STAR_THEME,
    AGTheme.MOONLIT_SILVER_THEME,
    AGTheme.DARK_FOREST_GREEN_THEME,
    AGTheme.COSMIC_MAROON_THEME -> true

    else -> false
}

/**
 * Hands out the live state itself, so assigning value switches the theme for every reader at once;
 * the assignment writes nothing to MMKV.
 */
fun getThemeTypeState(): MutableState<AGTheme> = themeTypeState

/**
 * Falls back to FIT_SYSTEM's ordinal when the key has never been written, so a fresh install
 * starts by following the system.
 */
fun getDefaultThemeId(): Int {
    val mmkv = MMKV.defaultMMKV()
    return mmkv.getInt(CHANGE_THEME_ORDINAL, AGTheme.FIT_SYSTEM.ordinal)
}

/**
 * Picks a text colour by the background's relative luminance (0 to 1); for example, Color.White
 * has luminance 1, above 0.45, so it gets the fixed dark colour, while Color.Black has luminance 0
 * and gets white.
 */
fun getContrastingTextColor(backgroundColor: Color): Color {
    // 计算相对亮度
    val luminance = backgroundColor.luminance()
    // 根据亮度选择对比色：黑色背景用白字，浅色背景用深色内容。
    return if (luminance > 0.45f) {
        Color(0xFF1E293B)
    } else {
        Color.White
    }
}

/**
 * In light mode a bright colour (luminance above 0.4) is pulled 55% toward a fixed dark colour; in
 * dark mode a dim one (below 0.25) is mixed half with white, so Color.Black becomes grey 0.5 on
 * every channel; colours already in range come back unchanged.
 */
fun getAccessibleAccentColor(color: Color, isDark: Boolean = false): Color = if (!isDark) {
    if (color.luminance() > 0.4f) blendComposeColor(color, Color(0xFF0F172A), 0.55f) else color
} else {
    if (color.luminance() < 0.25f) blendComposeColor(color, Color.White, 0.5f) else color
}

/**
 * Resolves a theme to Material Colors. The darkTheme flag only has an effect for FIT_SYSTEM; every
 * other theme returns its own fixed colours whatever the flag says.
 */
fun getThemeForThemeId(theme: AGTheme, darkTheme: Boolean = false): Colors {
    val rawColors = getRawThemeColors(theme)
    // For system-following dark mode, the light scheme's four brand colours are kept and the rest
    // comes from playDarkColors' defaults.
    val themeColors = if (theme == AGTheme.FIT_SYSTEM && darkTheme) {
        playDarkColors(
            primary = rawColors.primary,
            primaryVariant = rawColors.primaryVariant,
            secondary = rawColors.secondary,
            secondaryVariant = rawColors.secondaryVariant
        )
    } else {
        rawColors
    }
    // Replaces the four on-colours with computed contrast colours, so the onPrimary, onSecondary,
    // onBackground and onSurface written in getRawThemeColors never reach callers; onError and the
    // other fields pass through untouched.
    return themeColors.copy(
        onPrimary = getContrastingTextColor(themeColors.primary),
        onSecondary = getContrastingTextColor(themeColors.secondary),
        onBackground = getContrastingTextColor(themeColors.background),
        onSurface = getContrastingTextColor(themeColors.surface)
    )
}

/**
 * Sets DialogX's process-wide theme. Any Throwable is swallowed, so on failure DialogX keeps
 * whatever theme it had before.
 */
fun syncDialogXTheme(isDark: Boolean) {
    try {
        DialogX.globalTheme = if (isDark) DialogX.THEME.DARK else DialogX.THEME.LIGHT
    } catch (_: Throwable) {
        // 同步 DialogX 主题失败时忽略。
    }
}

/**
 * Linear per-channel mix in which ratioC2 is c2's share; for example, White with Black at 0.25
 * gives 1×0.75 + 0×0.25 = 0.75 on each channel. Both inputs' alpha values are dropped and the
 * result is always opaque.
 */
fun blendComposeColor(c1: Color, c2: Color, ratioC2: Float): Color {
    // A ratio outside 0..1 is clamped, so 1.5 yields c2's channels and -1 yields c1's.
    val clampedRatio = ratioC2.coerceIn(0f, 1f)
    val inverseRatio = 1f - clampedRatio
    return Color(
        red = (c1.red * inverseRatio + c2.red * clampedRatio).coerceIn(0f, 1f),
        green = (c1.green * inverseRatio + c2.green * clampedRatio).coerceIn(0f, 1f),
        blue = (c1.blue * inverseRatio + c2.blue * clampedRatio).coerceIn(0f, 1f),
        alpha = 1f
    )
}

/**
 * Produces the palette for non-Compose views from the current theme state, choosing one of two
 * blend recipes by the resolved scheme's isLight flag. It also resyncs DialogX on every call.
 */
fun getAGViewThemePalette(context: Context = AGBase.mContext): AGViewThemePalette {
    // If the context or its resources cannot be read, the night-mode check falls back to light
    // instead of throwing.
    val isSystemDarkMode = runCatching {
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }.getOrDefault(false)
    val theme = themeTypeState.value
    // Only FIT_SYSTEM follows the system night setting; a fixed theme keeps its own light or dark
    // scheme.
    val isForceDark = theme == AGTheme.FIT_SYSTEM && isSystemDarkMode
    val colors = getThemeForThemeId(theme, darkTheme = isForceDark)
    val isLight = colors.isLight
    // Keeps dialogs consistent with the palette being returned, so each palette request can change
    // DialogX globally.
    syncDialogXTheme(isDark = !isLight)
    return if (isLight) {
        // A near-white primary cannot serve as an accent. For WHITE_THEME, the primary Color.White
        // has luminance 1, above 0.78, so the secondary Color.Gray is used instead.
        val baseAccent = if (colors.primary.luminance() > 0.78f) colors.secondary else colors.primary
        val accent = blendComposeColor(baseAccent, Color(0xFF1E293B), 0.08f)
        // FIT_SYSTEM uses fixed neutrals. Other themes take 20% white and 80% theme background,
        // then tint that by 6% accent.
        val surface = if (theme == AGTheme.FIT_SYSTEM) {
            Color(0xFFF8FAFC)
        } else {
            blendComposeColor(Color.White, colors.background, 0.8f)
                .let { blendComposeColor(it, accent, 0.06f) }
        }
        val background = if (theme == AGTheme.FIT_SYSTEM) {
            Color.White
        } else {
            // The page background is washed toward white more strongly than the surface; for
            // WHITE_THEME, the background LightGray (0.8 per channel) gives 1×0.45 + 0.8×0.55 =
            // 0.89.
            blendComposeColor(Color.White, colors.background, 0.55f)
        }
        val ownMessage = if (theme == AGTheme.FIT_SYSTEM) {
            Color.White
        } else {
            blendComposeColor(Color.White, surface, 0.45f)
        }
        // Everything below derives from surface, ownMessage and accent, so changing one of those
        // three shifts all the light-mode shades after it.
        val otherMessage = blendComposeColor(surface, accent, 0.22f)
        val primaryText = blendComposeColor(Color(0xFF0F172A), accent, 0.08f)
        val secondaryText = blendComposeColor(Color(0xFF475569), accent, 0.1f)
        val inputBackground = blendComposeColor(ownMessage, accent, 0.1f)
        // Text on the accent turns dark only when the accent is quite bright (luminance above
        // 0.55); otherwise it is white.
        val onAccent = if (accent.luminance() > 0.55f) Color(0xFF0F172A) else Color.White
        // Arguments are positional and must match AGViewThemePalette's constructor order;
        // secondaryText and accent each fill two slots here, and the dark branch fills the same
        // slots with differently derived values.
        AGViewThemePalette(
            false,
            background,
            surface,
            ownMessage,
            otherMessage,
            primaryText,
            secondaryText,
            accent,
            inputBackground,
            secondaryText,
            accent,
            onAccent
        )
    } else {
        val neutralDark = Color(0xFF0B0F17)
        // Raw backgrounds brighter than 0.22 luminance are replaced by a fixed dark colour, so a
        // greyish dark theme still yields a dark page.
        val baseBackground = if (colors.background.luminance() > 0.22f) Color(0xFF181C24) else colors.background
        // The brighter of primary and secondary seeds the accent; for ECLIPSE_BLACK_THEME, the
        // black primary has luminance 0, so the secondary wins.
        val accentSeed = if (colors.secondary.luminance() > colors.primary.luminance()) colors.secondary else colors.primary
        // A dim seed (below 0.25) is mixed 58% with a fixed lighter colour, and a brighter one 20%
        // with white, so the accent stands out against the dark background.
        val accent = if (accentSeed.luminance() < 0.25f) {
            blendComposeColor(accentSeed, Color(0xFF60A5FA), 0.58f)
        } else {
            blendComposeColor(accentSeed, Color.White, 0.2f)
        }
        // Net weights per channel are 0.35 neutralDark + 0.65×0.62 = 0.403 baseBackground +
        // 0.65×0.38 = 0.247 primary, so the theme hue shows through a mostly dark base.
        val background = blendComposeColor(
            neutralDark,
            blendComposeColor(baseBackground, colors.primary, 0.38f),
            0.65f
        )
        // A raw surface brighter than 0.28 luminance is swapped for a fixed dark one, which is the
        // same guard as for the background with a looser bound.
        val surface = if (colors.surface.luminance() > 0.28f) {
            Color(0xFF222834)
        } else {
            colors.surface
        }
        // Each shade in this chain builds on the previous one (surface → surfaceAccent →
        // surfaceWithToolbar → border → elevatedSurface), so reordering these lines changes the
        // results.
        val surfaceAccent = blendComposeColor(surface, accent, 0.25f)
        val surfaceWithToolbar = blendComposeColor(background, surfaceAccent, 0.35f)
        val border = blendComposeColor(surfaceWithToolbar, Color.White, 0.06f)
        val inputBackground = blendComposeColor(surfaceWithToolbar, accent, 0.28f)
        val onInputText = Color(0xFFF1F5F9)
        val onInputHint = Color(0xFF94A3B8)
        val elevatedSurface = blendComposeColor(border, Color.White, 0.1f)
        val onAccent = if (accent.luminance() > 0.55f) Color(0xFF0F172A) else Color.White
        // Same positional slots as the light call, with true as the first argument; the two text
        // colours here are fixed values that do not depend on the theme.
        AGViewThemePalette(
            true,
            background,
            surfaceWithToolbar,
            border,
            inputBackground,
            onInputText,
            onInputHint,
            accent,
            elevatedSurface,
            Color(0xFFCBD5E1),
            accent,
            onAccent
        )
    }
}

/**
 * Maps each theme to its fixed colours; light themes go through playLightColors and dark ones
 * through playDarkColors, and any entry not listed falls to the default light scheme. Themes that
 * leave out error or onError get playLightColors' or playDarkColors' defaults for them.
 */
private fun getRawThemeColors(theme: AGTheme): Colors = when (theme) {
    // FIT_SYSTEM takes the default light scheme; its dark variant is assembled in
    // getThemeForThemeId rather than here.
    AGTheme.FIT_SYSTEM -> playLightColors()

    // The white primary here is replaced by the secondary when the light view palette picks its
    // accent.
    AGTheme.WHITE_THEME -> playLightColors(
        primary = Color.White,
        primaryVariant = Color.LightGray,
        secondary = Color.Gray,
        secondaryVariant = Color.DarkGray,
        background = Color.LightGray,
        surface = Color.Gray,
        error = Color.Red,
        onPrimary = Color.Black,
        onSecondary = Color.White,
        onBackground = Color.Black,
        onSurface = Color.White,
        onError = Color.White
    )

    AGTheme.GRAY_THEME -> playLightColors(
        primary = Color.Gray,
        primaryVariant = Color.DarkGray,
        secondary = Color.DarkGray,
        secondaryVariant = Color.LightGray,
        background = Color(0xFFF5F5F5),
        surface = Color(0xFFE0E0E0),
        error = Color.Red,
        onPrimary = Color.White,
        onSecondary = Color.White,
        onBackground = Color.Black,
        onSurface = Color.Black,
        onError = Color.White
    )

    AGTheme.TEA_GREEN_THEME -> playLightColors(
        primary = Color(0xFFDCE775),
        primaryVariant = Color(0xFFC4D963),
        secondary = Color(0xFFF0E442),
        secondaryVariant = Color(0xFFE4F032),
        background = Color(0xFFF5FFF0),
        surface = Color(0xFFF7FFD1),
        error = Color.Red,
        onPrimary = Color.Black,
        onSecondary = Color.Black,
        onBackground = Color.Black,
        onSurface = Color.Black,
        onError = Color.White
    )

    AGTheme.CORAL_THEME -> playLightColors(
        primary = Color(0xFFFF6B6B),
        primaryVariant = Color(0xFFE55959),
        secondary = Color(0xFFFF8A89),
        secondaryVariant = Color(0xFFEF7E7D),
        background = Color(0xFFFFE5E5),
        surface = Color(0xFFFFC1BF),
        error = Color.Red,
        onPrimary = Color.White, onSecondary = Color.Black, onBackground = Color.Black, onSurface = Color.Black, onError = Color.White
    )

    AGTheme.SKY_BLUE_THEME -> playLightColors(
        primary = Color(0xFF2196F3),
        primaryVariant = Color(0xFF1976D2),
        secondary = Color(0xFF64B5F6),
        secondaryVariant = Color(0xFF42A5F5),
        background = Color(0xFFE3F2FD),
        surface = Color(0xFFBBDEFB),
        error = Color.Red,
        onPrimary = Color.White,
        onSecondary = Color.Black,
        onBackground = Color.Black,
        onSurface = Color.Black,
        onError = Color.White
    )

    AGTheme.TURQUOISE_THEME -> playLightColors(
        primary = Color(0xFF40E0D0),
        primaryVariant = Color(0xFF30C0A0),
        secondary = Color(0xFFAFEEEE),
        secondaryVariant = Color(0xFF93E4E0),
        background = Color(0xFFE0FAFA),
        surface = Color(0xFF96DED1),
        error = Color(0xFFEF9A9A),
        onPrimary = Color.Black, onSecondary = Color.Black, onBackground = Color.Black, onSurface = Color.Black, onError = Color.White
    )

    AGTheme.SUNSET_ORANGE_THEME -> playLightColors(
        primary = Color(0xFFFF4500),
        primaryVariant = Color(0xFFD43B00),
        secondary = Color(0xFFFF6347),
        secondaryVariant = Color(0xFFE05747),
        background = Color(0xFFFFF5E1),
        surface = Color(0xFFFFDAB9),
        error = Color(0xFFEF5350),
        onPrimary = Color.White, onSecondary = Color.White, onBackground = Color.Black, onSurface = Color.Black, onError = Color.White
    )

    AGTheme.MAUVE_THEME -> playLightColors(
        primary = Color(0xFFE0B0FF),
        primaryVariant = Color(0xFFCF90FF),
        secondary = Color(0xFFBA55D3),
        secondaryVariant = Color(0xFFAC40D3),
        background = Color(0xFFF5E5FF),
        surface = Color(0xFFD7BDE2),
        error = Color(0xFFEF9A9A),
        onPrimary = Color.Black,
        onSecondary = Color.White,
        onBackground = Color.Black,
        onSurface = Color.Black,
        onError = Color.Black
    )

    // No error or onError are given, so those come from playLightColors' defaults, as they do for
    // the themes after this one that also leave them out.
    AGTheme.SUN_RAY_THEME -> playLightColors(
        primary = Color(0xFFFFDF00),
        primaryVariant = Color(0xFFEFC000),
        secondary = Color(0xFFFFB700),
        secondaryVariant = Color(0xFFE5A900),
        background = Color(0xFFFFF0E0),
        surface = Color(0xFFFFE58F),
        onPrimary = Color.Black,
        onSecondary = Color.Black,
        onBackground = Color.Black,
        onSurface = Color.Black
    )

    AGTheme.MUSTARD_THEME -> playLightColors(
        primary = Color(0xFFFFDB58),
        primaryVariant = Color(0xFFE6C348),
        secondary = Color(0xFFFFE4B5),
        secondaryVariant = Color(0xFFEFD695),
        background = Color(0xFFFFFAE0),
        surface = Color(0xFFFFF8DC),
        onPrimary = Color.Black,
        onSecondary = Color.Black,
        onBackground = Color.Black,
        onSurface = Color.Black
    )

    AGTheme.LAVENDER_THEME -> playLightColors(
        primary = Color(0xFFB57EDC),
        primaryVariant = Color(0xFFA66ECC),
        secondary = Color(0xFFD8BFD8),
        secondaryVariant = Color(0xFFC9AED8),
        background = Color(0xFFF5F5FF),
        surface = Color(0xFFE6E6FA),
        onPrimary = Color.White,
        onSecondary = Color.Black,
        onBackground = Color.Black,
        onSurface = Color(0xFF5C5B80)
    )

    AGTheme.SALMON_THEME -> playLightColors(
        primary = Color(0xFFFA8072),
        primaryVariant = Color(0xFFE57662),
        secondary = Color(0xFFFFA07A),
        secondaryVariant = Color(0xFFF2937A),
        background = Color(0xFFFFF0F0),
        surface = Color(0xFFE6A8A3),
        onPrimary = Color.White,
        onSecondary = Color.Black,
        onBackground = Color.Black,
        onSurface = Color(0xFF8A4042)
    )

    AGTheme.ROBIN_EGG_BLUE_THEME -> playLightColors(
        primary = Color(0xFF00CCCC),
        primaryVariant = Color(0xFF00BABA),
        secondary = Color(0xFF99E6E6),
        secondaryVariant = Color(0xFF86E6E6),
        background = Color(0xFFE5FFFF),
        surface = Color(0xFFB3FFFF),
        onPrimary = Color.Black,
        onSecondary = Color.Black,
        onBackground = Color.Black,
        onSurface = Color(0xFF007D7D)
    )

    AGTheme.PASTEL_GREEN_THEME -> playLightColors(
        primary = Color(0xFF77DD77),
        primaryVariant = Color(0xFF66C966),
        secondary = Color(0xFFB5E7A0),
        secondaryVariant = Color(0xFF9AE69F),
        background = Color(0xFFEEFFEE),
        surface = Color(0xFFAAFFAA),
        onPrimary = Color.Black,
        onSecondary = Color.Black,
        onBackground = Color.Black,
        onSurface = Color(0xFF3D8A3D)
    )

    AGTheme.ROSE_THEME -> playLightColors(
        primary = Color(0xFFB76E79),
        primaryVariant = Color(0xFF9F5E65),
        secondary = Color(0xFFD7B5B5),
        secondaryVariant = Color(0xFFCFA5A5),
        background = Color(0xFFFFF0F5),
        surface = Color(0xFFE6ACB2),
        onPrimary = Color.White,
        onSecondary = Color.Black,
        onBackground = Color.Black,
        onSurface = Color(0xFF8A0042)
    )

    AGTheme.GOLDENROD_THEME -> playLightColors(
        primary = Color(0xFFDAA520),
        primaryVariant = Color(0xFFC0961A),
        secondary = Color(0xFFE6BF55),
        secondaryVariant = Color(0xFFE3B94D),
        background = Color(0xFFFFFAE5),
        surface = Color(0xFFFCD667),
        onPrimary = Color.Black,
        onSecondary = Color.Black,
        onBackground = Color.Black,
        onSurface = Color(0xFF8A7B20)
    )

    AGTheme.BABY_BLUE_THEME -> playLightColors(
        primary = Color(0xFF89CFF0),
        primaryVariant = Color(0xFF77B3E0),
        secondary = Color(0xFFB0E0E6),
        secondaryVariant = Color(0xFFA3D0E6),
        background = Color(0xFFF0F8FF),
        surface = Color(0xFFCAE1FF),
        onPrimary = Color.Black,
        onSecondary = Color.Black,
        onBackground = Color.Black,
        onSurface = Color(0xFF428A9F)
    )

    AGTheme.BEIGE_THEME -> playLightColors(
        primary = Color(0xFFF5F5DC),
        primaryVariant = Color(0xFFE4E4BC),
        secondary = Color(0xFFE6D8AD),
        secondaryVariant = Color(0xFFD4C8A5),
        background = Color(0xFFFFF5E5),
        surface = Color(0xFFFAEBD7),
        onPrimary = Color.Black,
        onSecondary = Color.Black,
        onBackground = Color.Black,
        onSurface = Color(0xFF8A7B6A)
    )

    AGTheme.RASPBERRY_THEME -> playLightColors(
        primary = Color(0xFF872657),
        primaryVariant = Color(0xFF731F47),
        secondary = Color(0xFFC71F37),
        secondaryVariant = Color(0xFFB01027),
        background = Color(0xFFFFE5EF),
        surface = Color(0xFFE30B5D),
        onPrimary = Color.White,
        onSecondary = Color.White,
        onBackground = Color.Black,
        onSurface = Color(0xFF8A0037)
    )

    AGTheme.AQUAMARINE_THEME -> playLightColors(
        primary = Color(0xFF7FFFD4),
        primaryVariant = Color(0xFF6EFFC4),
        secondary = Color(0xFF76EEC6),
        secondaryVariant = Color(0xFF6EDDB6),
        background = Color(0xFFE5FFFA),
        surface = Color(0xFF66CDAA),
        onPrimary = Color.Black,
        onSecondary = Color.Black,
        onBackground = Color.Black,
        onSurface = Color(0xFF3D8A7D)
    )

    AGTheme.BRONZE_THEME -> playLightColors(
        primary = Color(0xFFCD7F32),
        primaryVariant = Color(0xFFB06D28),
        secondary = Color(0xFFE0C38E),
        secondaryVariant = Color(0xFFDAA776),
        background = Color(0xFFFFF0E5),
        surface = Color(0xFFD2B48C),
        onPrimary = Color.White,
        onSecondary = Color.Black,
        onBackground = Color.Black,
        onSurface = Color(0xFF8A6120)
    )

    AGTheme.ASH_GREY_THEME -> playLightColors(
        primary = Color(0xFFB2BEB5),
        primaryVariant = Color(0xFFA2AEA5),
        secondary = Color(0xFF696969),
        secondaryVariant = Color(0xFF787878),
        background = Color(0xFFF5F5F5),
        surface = Color(0xFF778899),
        onPrimary = Color.Black,
        onSecondary = Color.White,
        onBackground = Color.Black,
        onSurface = Color(0xFF5C5C5B)
    )

    AGTheme.BURGUNDY_THEME -> playLightColors(
        primary = Color(0xFF8A0015),
        primaryVariant = Color(0xFF6A0010),
        secondary = Color(0xFFA6001A),
        secondaryVariant = Color(0xFF8A0018),
        background = Color(0xFFFFF0F0),
        surface = Color(0xFFFFD6D6),
        error = Color.Red,
        onPrimary = Color.White,
        onSecondary = Color.White,
        onBackground = Color.Black,
        onSurface = Color.Black,
        onError = Color.White
    )

    // Default dark scheme; it is one of the entries isDarkTheme reports as dark.
    AGTheme.DARK_THEME -> playDarkColors()

    AGTheme.MIDNIGHT_BLUE_THEME -> playDarkColors(
        // 深海蓝
        primary = Color(0xFF003366),
        // 午夜蓝
        primaryVariant = Color(0xFF00224D),
        // 中天蓝
        secondary = Color(0xFF336699),
        secondaryVariant = Color(0xFF1A4C73),
        background = Color(0xFF001F3F),
        // 深蓝黑
        surface = Color(0xFF002B57),
        error = Color(0xFF800000),
        onPrimary = Color.White,
        onSecondary = Color.Black,
        onBackground = Color.White,
        onSurface = Color.White,
        onError = Color.White
    )

    // Pure black primary, so the contrast rule in getThemeForThemeId gives it white on-colour text
    // whatever onPrimary says here.
    AGTheme.ECLIPSE_BLACK_THEME -> playDarkColors(
        // 纯黑
        primary = Color(0xFF000000),
        // 深灰
        primaryVariant = Color(0xFF1A1A1A),
        // 中灰
        secondary = Color(0xFF3D3D3D),
        secondaryVariant = Color(0xFF262626),
        // 深灰黑
        background = Color(0xFF1A1A1A),
        // 碳黑
        surface = Color(0xFF262626),
        error = Color(0xFF800000),
        onPrimary = Color.Gray,
        onSecondary = Color.White,
        onBackground = Color.Gray,
        onSurface = Color.Gray,
        onError = Color.White
    )

    AGTheme.TWILIGHT_PURPLE_THEME -> playDarkColors(
        primary = Color(0xFF660066),
        // 暮光紫
        primaryVariant = Color(0xFF4D004D),
        secondary = Color(0xFF993399),
        // 柔紫
        secondaryVariant = Color(0xFF730073),
        background = Color(0xFF4D004D),
        surface = Color(0xFF7F007F),
        error = Color(0xFF800000),
        onPrimary = Color.White,
        onSecondary = Color.Black,
        onBackground = Color.White,
        onSurface = Color.Black,
        onError = Color.White
    )

    AGTheme.DEEP_OCEAN_THEME -> playDarkColors(
        // 深海蓝
        primary = Color(0xFF003366),
        // 海军蓝
        primaryVariant = Color(0xFF002B4D),
        secondary = Color(0xFF006699),
        // 深蓝
        secondaryVariant = Color(0xFF005580),
        // 午夜蓝
        background = Color(0xFF002240),
        surface = Color(0xFF001F33),
        error = Color(0xFF800000),
        onPrimary = Color.White,
        onSecondary = Color.Black,
        onBackground = Color.White,
        onSurface = Color.White,
        onError = Color.White
    )

    AGTheme.CHARCOAL_GRAY_THEME -> playDarkColors(
        // 深灰
        primary = Color(0xFF363636),
        // 碳灰
        primaryVariant = Color(0xFF2B2B2B),
        // 中灰
        secondary = Color(0xFF525252),
        // 灰色
        secondaryVariant = Color(0xFF4A4A4A),
        // 碳灰
        background = Color(0xFF2B2B2B),
        // 深灰
        surface = Color(0xFF404040),
        error = Color(0xFF8B0000),
        onPrimary = Color.White,
        onSecondary = Color.Black,
        onBackground = Color.White,
        onSurface = Color.White,
        onError = Color.White
    )

    AGTheme.OBSIDIAN_STONE_THEME -> playDarkColors(
        // 黑曜石灰
        primary = Color(0xFF404040),
        // 碳黑
        primaryVariant = Color(0xFF2A2A2A),
        // 黑灰
        secondary = Color(0xFF606060),
        // 灰黑
        secondaryVariant = Color(0xFF4A4A4A),
        // 暗黑
        background = Color(0xFF303030),
        // 石墨黑
        surface = Color(0xFF505050),
        error = Color(0xFF9A0000),
        onPrimary = Color.White,
        onSecondary = Color.Black,
        onBackground = Color.White,
        onSurface = Color.White,
        onError = Color.White
    )

    AGTheme.GALAXY_STAR_THEME -> playDarkColors(
        // 星夜蓝紫
        primary = Color(0xFF1A1A3D),
        // 银河紫黑
        primaryVariant = Color(0xFF0F0F23),
        // 深空蓝
        secondary = Color(0xFF2A2A5E),
        // 可选中蓝
        secondaryVariant = Color(0xFF23234E),
        // 午夜深蓝
        background = Color(0xFF121229),
        // 星云蓝
        surface = Color(0xFF1E1E4A),
        error = Color(0xFFA00000),
        onPrimary = Color.White,
        onSecondary = Color.Black,
        onBackground = Color.White,
        onSurface = Color.White,
        onError = Color.White
    )

    // These raw colours are fairly light for a dark theme, so the dark view palette may replace
    // the background or surface when they exceed its luminance thresholds.
    AGTheme.MOONLIT_SILVER_THEME -> playDarkColors(
        // 银月灰白
        primary = Color(0xFF8A8A9A),
        // 月夜蓝灰
        primaryVariant = Color(0xFF6A6A7A),
        // 极光银
        secondary = Color(0xFFB0B0C0),
        // 灰紫银
        secondaryVariant = Color(0xFF9A9AB0),
        background = Color(0xFF78788A),
        // 银夜蓝
        surface = Color(0xFF9595A5),
        error = Color(0xFFA50000),
        onPrimary = Color.Black,
        onSecondary = Color.Black,
        onBackground = Color.White,
        onSurface = Color.Black,
        onError = Color.White
    )

    AGTheme.DARK_FOREST_GREEN_THEME -> playDarkColors(
        // 森林绿
        primary = Color(0xFF004D00),
        // 深森林绿
        primaryVariant = Color(0xFF002200),
        // 橄榄绿
        secondary = Color(0xFF007000),
        // 深橄榄绿
        secondaryVariant = Color(0xFF006000),
        // 深绿色
        background = Color(0xFF003300),
        // 纯绿色
        surface = Color(0xFF005500),
        error = Color(0xFFAB0000),
        onPrimary = Color.White,
        onSecondary = Color.Black,
        onBackground = Color.White,
        onSurface = Color.White,
        onError = Color.White
    )

    AGTheme.COSMIC_MAROON_THEME -> playDarkColors(
        // 宇宙深红
        primary = Color(0xFF660000),
        // 深栗红
        primaryVariant = Color(0xFF4D0000),
        // 暗铁红
        secondary = Color(0xFF990000),
        // 暗红棕
        secondaryVariant = Color(0xFF730000),
        // 黑褐红
        background = Color(0xFF4D0000),
        // 深暗红
        surface = Color(0xFF7F0000),
        error = Color(0xFFB80000),
        onPrimary = Color.White,
        onSecondary = Color.Black,
        onBackground = Color.White,
        onSurface = Color.White,
        onError = Color.White
    )

    else -> playLightColors()
}

/**
 * Reads the shared state's value, so inside composition a theme change triggers recomposition;
 * darkTheme only alters the result when the current theme is FIT_SYSTEM.
 */
fun getThemeColors(darkTheme: Boolean = false): Colors =
    getThemeForThemeId(themeTypeState.value, darkTheme)
