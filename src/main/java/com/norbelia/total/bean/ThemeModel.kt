package com.norbelia.total.bean

import com.norbelia.total.ui.AGTheme

/**
 * One entry of the theme page: the theme and the string resource of its name.
 */
data class ThemeModel(val colorTheme: AGTheme, val nameRes: Int)
