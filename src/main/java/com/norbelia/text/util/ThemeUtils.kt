package com.norbelia.text.util

import androidx.annotation.StringRes
import com.norbelia.text.R

/**
 * Names of the app theme keys stored under PREF_KEY__APP_THEME ("auto", "light", "dark").
 */
object ThemeUtils {

    /**
     * The display name of a stored theme key; an unknown or empty key reads as "auto", the
     * stored default.
     */
    @StringRes
    fun getStringIdByKey(key: String): Int = when (key) {
        "light" -> R.string.light
        "dark" -> R.string.dark
        else -> R.string.auto
    }
}
