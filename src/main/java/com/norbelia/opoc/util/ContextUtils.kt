package com.norbelia.opoc.util

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

/**
 * Context helpers for the app language, which the settings store as an Android resource
 * qualifier ("en", "zh-rCN", "pt-rBR"; empty means the system language).
 */
class ContextUtils(private val context: Context) {

    /**
     * The locale an Android language code names: "zh-rCN" is Chinese in China, "de" German.
     * An empty code is the system's locale; null when the code is malformed.
     */
    fun getLocaleByAndroidCode(androidLangCode: String): Locale? {
        if (androidLangCode.isEmpty()) {
            return Resources.getSystem().configuration.locales[0]
        }
        val parts = androidLangCode.split("-r", "_", "-")
        val language = parts[0]
        if (language.isEmpty() || !language.all { it.isLetter() }) return null
        return if (parts.size > 1 && parts[1].isNotEmpty()) Locale(language, parts[1]) else Locale(language)
    }

    /**
     * Makes [androidLangCode] the language of this context's resources (and the process default),
     * so strings read from them afterwards come in that language.
     */
    @Suppress("DEPRECATION")
    fun setAppLanguage(androidLangCode: String) {
        val locale = getLocaleByAndroidCode(androidLangCode) ?: return
        Locale.setDefault(locale)
        val resources = context.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
