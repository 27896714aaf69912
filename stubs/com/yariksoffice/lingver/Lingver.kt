// Stand-in for Lingver (com.yariksoffice.lingver): the app-wide locale. init() applies the saved choice
// (or the given default); setLocale() applies and saves a locale; setFollowSystemLocale() applies the
// device locale and saves that choice. Applying sets Locale.setDefault and the application's resource
// configuration. The choice lives in the "lingver" shared preferences.
package com.yariksoffice.lingver

import android.app.Application
import android.content.Context
import android.content.res.Resources
import java.util.Locale

class Lingver private constructor(private val application: Application, private val defaultLocale: Locale) {

    private val prefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    val locale: Locale
        get() = if (isFollowingSystemLocale()) systemLocale() else savedLocale() ?: defaultLocale

    fun isFollowingSystemLocale(): Boolean = prefs.getBoolean(KEY_FOLLOW_SYSTEM, false)

    fun setLocale(context: Context, language: String, country: String = "", variant: String = "") {
        setLocale(context, Locale(language, country, variant))
    }

    fun setLocale(context: Context, locale: Locale) {
        prefs.edit()
            .putBoolean(KEY_FOLLOW_SYSTEM, false)
            .putString(KEY_LANGUAGE, locale.language)
            .putString(KEY_COUNTRY, locale.country)
            .putString(KEY_VARIANT, locale.variant)
            .apply()
        applyLocale(context, locale)
    }

    fun setFollowSystemLocale(context: Context) {
        prefs.edit().putBoolean(KEY_FOLLOW_SYSTEM, true).apply()
        applyLocale(context, systemLocale())
    }

    private fun savedLocale(): Locale? {
        val language = prefs.getString(KEY_LANGUAGE, null) ?: return null
        return Locale(language, prefs.getString(KEY_COUNTRY, "") ?: "", prefs.getString(KEY_VARIANT, "") ?: "")
    }

    private fun applyLocale(context: Context, locale: Locale) {
        Locale.setDefault(locale)
        update(application.resources, locale)
        if (context.resources !== application.resources) update(context.resources, locale)
    }

    @Suppress("DEPRECATION")
    private fun update(resources: Resources, locale: Locale) {
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    companion object {
        private const val PREFS = "lingver"
        private const val KEY_FOLLOW_SYSTEM = "follow_system_locale"
        private const val KEY_LANGUAGE = "language"
        private const val KEY_COUNTRY = "country"
        private const val KEY_VARIANT = "variant"

        private var instance: Lingver? = null

        /** The device's locale, whatever the app has set. */
        private fun systemLocale(): Locale = Resources.getSystem().configuration.locales[0]

        /**
         * Unlike the library, init here registers no activity or configuration callbacks. A locale
         * therefore reaches only the resources that applyLocale updates when it is called, not
         * activities created later or a configuration change.
         */
        @JvmStatic
        fun init(application: Application, defaultLocale: Locale = Locale.getDefault()): Lingver {
            val lingver = Lingver(application, defaultLocale)
            instance = lingver
            lingver.applyLocale(application, lingver.locale)
            return lingver
        }

        @JvmStatic
        fun getInstance(): Lingver =
            instance ?: throw IllegalStateException("Lingver should be initialized first")
    }
}
