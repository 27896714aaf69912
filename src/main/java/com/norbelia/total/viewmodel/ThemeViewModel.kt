/*
 * Lists the selectable color themes, each paired with the string resource for its display name,
 * and splits them into light and dark groups. themeList keeps the entries in a fixed order.
 * lightThemeList and darkThemeList are each built by filtering themeList with isDarkTheme, so both
 * keep that order. Their filters are exact opposites, so together they split themeList with no
 * overlap and no gaps. Both groups are computed only on first read and then cached.
 */
package com.norbelia.total.viewmodel

import com.norbelia.total.R
import com.norbelia.total.bean.ThemeModel
import com.norbelia.total.ui.AGTheme
import com.norbelia.total.ui.isDarkTheme
import com.norbelia.total.viewmodel.base.BaseNetViewModel

class ThemeViewModel : BaseNetViewModel() {
    /**
     * Entry order here is the display order both filtered lists inherit. FIT_SYSTEM goes through
     * isDarkTheme like every other entry, so which group it joins depends on that function alone.
     * Because this is a mutable ArrayList, entries added after a lazy list has been read will not
     * show up in that list.
     */
    val themeList = arrayListOf(
        ThemeModel(AGTheme.FIT_SYSTEM, R.string.theme_fit_system),
        ThemeModel(AGTheme.SKY_BLUE_THEME, R.string.theme_sky_blue_theme),
        ThemeModel(AGTheme.GRAY_THEME, R.string.theme_gray_theme),
        ThemeModel(AGTheme.CORAL_THEME, R.string.theme_coral_theme),
        ThemeModel(AGTheme.TEA_GREEN_THEME, R.string.theme_tea_green_theme),
        ThemeModel(AGTheme.TURQUOISE_THEME, R.string.theme_turquoise_theme),
        ThemeModel(AGTheme.SUNSET_ORANGE_THEME, R.string.theme_sunset_orange_theme),
        ThemeModel(AGTheme.MAUVE_THEME, R.string.theme_mauve_theme),
        ThemeModel(AGTheme.SUN_RAY_THEME, R.string.theme_sun_ray_theme),
        ThemeModel(AGTheme.MUSTARD_THEME, R.string.theme_mustard_theme),
        ThemeModel(AGTheme.LAVENDER_THEME, R.string.theme_lavender_theme),
        ThemeModel(AGTheme.SALMON_THEME, R.string.theme_salmon_theme),
        ThemeModel(AGTheme.ROBIN_EGG_BLUE_THEME, R.string.theme_robin_egg_blue_theme),
        ThemeModel(AGTheme.PASTEL_GREEN_THEME, R.string.theme_pastel_green_theme),
        ThemeModel(AGTheme.ROSE_THEME, R.string.theme_rose_theme),
        ThemeModel(AGTheme.GOLDENROD_THEME, R.string.theme_goldenrod_theme),
        ThemeModel(AGTheme.BABY_BLUE_THEME, R.string.theme_baby_blue_theme),
        ThemeModel(AGTheme.BEIGE_THEME, R.string.theme_beige_theme),
        ThemeModel(AGTheme.RASPBERRY_THEME, R.string.theme_raspberry_theme),
        ThemeModel(AGTheme.AQUAMARINE_THEME, R.string.theme_aquamarine_theme),
        ThemeModel(AGTheme.BRONZE_THEME, R.string.theme_bronze_theme),
        ThemeModel(AGTheme.ASH_GREY_THEME, R.string.theme_ash_grey_theme),
        ThemeModel(AGTheme.BURGUNDY_THEME, R.string.theme_burgundy_theme),
        ThemeModel(AGTheme.DARK_THEME, R.string.theme_dark_theme),
        ThemeModel(AGTheme.MIDNIGHT_BLUE_THEME, R.string.theme_midnight_blue_theme),
        ThemeModel(AGTheme.ECLIPSE_BLACK_THEME, R.string.theme_eclipse_black_theme),
        ThemeModel(AGTheme.TWILIGHT_PURPLE_THEME, R.string.theme_twilight_purple_theme),
        ThemeModel(AGTheme.DEEP_OCEAN_THEME, R.string.theme_deep_ocean_theme),
        ThemeModel(AGTheme.CHARCOAL_GRAY_THEME, R.string.theme_charcoal_gray_theme),
        ThemeModel(AGTheme.OBSIDIAN_STONE_THEME, R.string.theme_obsidian_stone_theme),
        ThemeModel(AGTheme.GALAXY_STAR_THEME, R.string.theme_galaxy_star_theme),
        ThemeModel(AGTheme.MOONLIT_SILVER_THEME, R.string.theme_moonlit_silver_theme),
        ThemeModel(AGTheme.DARK_FOREST_GREEN_THEME, R.string.theme_dark_forest_green_theme),
        ThemeModel(AGTheme.COSMIC_MAROON_THEME, R.string.theme_cosmic_maroon_theme)
    )

    // 浅色模式主题列表（Light Themes）
    // 根据主题列表，筛选出所有非深色主题（即浅色主题）
    val lightThemeList: List<ThemeModel> by lazy {
        // Keeps each entry for which isDarkTheme returns false. Since darkThemeList uses the exact
        // opposite test, every themeList entry ends up in exactly one of the two lists.
        themeList.filter { !it.colorTheme.isDarkTheme() }
    }

    // 深色模式主题列表（Dark Themes）
    // 根据主题列表，筛选出所有深色主题
    val darkThemeList: List<ThemeModel> by lazy {
        // Computed once by lazy, which is synchronized by default, so concurrent first reads still
        // build the list only once. Later changes to themeList are not reflected.
        themeList.filter { it.colorTheme.isDarkTheme() }
    }

}
