/*
 * The colour themes the user can pick (theme screen, ThemeViewModel). The colours of each entry are
 * in AGTheme.kt. The choice is stored by ordinal (CHANGE_THEME_ORDINAL), so entries are only ever
 * added at the end.
 */
package com.norbelia.total.ui

enum class AGTheme {
    FIT_SYSTEM,
    WHITE_THEME,
    GRAY_THEME,
    TEA_GREEN_THEME,
    CORAL_THEME,
    SKY_BLUE_THEME,
    TURQUOISE_THEME,
    SUNSET_ORANGE_THEME,
    MAUVE_THEME,
    SUN_RAY_THEME,
    MUSTARD_THEME,
    LAVENDER_THEME,
    SALMON_THEME,
    ROBIN_EGG_BLUE_THEME,
    PASTEL_GREEN_THEME,
    ROSE_THEME,
    GOLDENROD_THEME,
    BABY_BLUE_THEME,
    BEIGE_THEME,
    RASPBERRY_THEME,
    AQUAMARINE_THEME,
    BRONZE_THEME,
    ASH_GREY_THEME,
    BURGUNDY_THEME,
    DARK_THEME,
    MIDNIGHT_BLUE_THEME,
    ECLIPSE_BLACK_THEME,
    TWILIGHT_PURPLE_THEME,
    DEEP_OCEAN_THEME,
    CHARCOAL_GRAY_THEME,
    OBSIDIAN_STONE_THEME,
    GALAXY_STAR_THEME,
    MOONLIT_SILVER_THEME,
    DARK_FOREST_GREEN_THEME,
    COSMIC_MAROON_THEME,
}
