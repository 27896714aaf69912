/*
 * Stores the app's UI language choice in MMKV under "ag_language" and applies it both through
 * Lingver and by updating the resource configuration directly. init runs at application start. It
 * records the system language and country once, saves a "default" follow-system entry when nothing
 * is stored yet, and initialises Lingver to match. setLanguage changes and saves the choice, using
 * the Lingver instance that init creates. getSupportedLanguages, getEffectiveLocale,
 * getLanguageTag and getAcceptLanguage all read the same stored entry to build the picker list,
 * the active locale, and an HTTP header value.
 */
package com.norbelia.total.utils

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.norbelia.total.bean.AGUILang
import com.tencent.mmkv.MMKV
import com.yariksoffice.lingver.Lingver
import java.util.Locale

object AGLangUtils {


    /**
     * Changes the resources' existing Configuration object in place, so only this context's
     * resources see the new locale right away.
     */
    fun setLocale(context: Context, locale: Locale) {
        val resources = context.resources
        val configuration: Configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)

    }

    /**
     * A new list is built on every call, so isSelect flags never carry over between calls. The
     * context parameter is not used.
     */
    fun getSupportedLanguages(context: Context): List<AGUILang> {
        // 定义支持的语言列表。注意：确保 res/values-* 下存在对应资源目录。
        val agUILangList = listOf(
            AGUILang("en", "English", Locale.ENGLISH, false),
            AGUILang("zh-CN", "中文(简体)", Locale.forLanguageTag("zh-CN"), false),
            AGUILang("zh-TW", "中文(繁體)", Locale.forLanguageTag("zh-TW"), false),
            AGUILang("es", "Español", Locale.forLanguageTag("es"), false),
            AGUILang("ar", "العربية", Locale.forLanguageTag("ar"), false),
            AGUILang("hi", "हिन्दी", Locale.forLanguageTag("hi"), false),
            AGUILang("pt-BR", "Português (Brasil)", Locale.forLanguageTag("pt-BR"), false),
            AGUILang("pt-PT", "Português (Portugal)", Locale.forLanguageTag("pt-PT"), false),
            AGUILang("fr", "Français", Locale.FRENCH, false),
            AGUILang("ru", "Русский", Locale.forLanguageTag("ru"), false),
            AGUILang("ja", "日本語", Locale.JAPANESE, false),
            AGUILang("ko", "한국어", Locale.KOREAN, false),
            AGUILang("de", "Deutsch", Locale.GERMAN, false)
        )
        val selectedLang = MMKVUtils.get("ag_language", AGUILang::class.java)
        // 清理所有选择标记，确保只有匹配项被标记为 true
        agUILangList.forEach { it.isSelect = false }
        // The list has no "default" entry, so following the system language or having nothing
        // saved leaves every item unselected.
        if (selectedLang != null && selectedLang.langIsoCode != "default") {
            // 尝试按语言码匹配（推荐）
            val selected =
                agUILangList.firstOrNull { it.langIsoCode == selectedLang.langIsoCode }
            selected?.isSelect = true
        }
        return agUILangList
    }

    fun setLanguage(context: Context, aguiLang: AGUILang) {
        // Lingver receives language and country separately, e.g. pt-BR gives "pt" and "BR", while
        // Locale.ENGLISH gives "en" with an empty country.
        Lingver.getInstance().setLocale(
            context = context,
            language = aguiLang.locale.language,
            country = aguiLang.locale.country
        )
        setLocale(context, aguiLang.locale)
        // Saving the entry here is what makes init and getEffectiveLocale use this choice later.
        MMKVUtils.put("ag_language", aguiLang)

    }

    fun init(context: Application) {
        val selectedLang = MMKVUtils.get("ag_language", AGUILang::class.java)
        val mmkv = MMKV.defaultMMKV()
        val s = mmkv.getString("default_language", "")
        // getString defaults to "", so the system language and country are written only the first
        // time, when no value exists yet.
        if (s != null && s.isEmpty()) {
            mmkv.encode("default_language", Locale.getDefault().language)
            mmkv.encode("default_country", Locale.getDefault().country)
        }
        // No stored choice (first launch): a follow-system entry is saved with isSelect true, and
        // Lingver is set to track system locale changes.
        if (selectedLang == null) {
            val locale = Locale.getDefault()
            val aguiLang = AGUILang("default", "Follow System Language", locale, true)
            MMKVUtils.put("ag_language", aguiLang)
            // 初始化 Lingver，使用系统语言作为初始语言
            Lingver.init(context, locale)
            Lingver.getInstance().setFollowSystemLocale(context)

            setLocale(context, locale)
        } else {
            if (selectedLang.langIsoCode == "default") {
                val locale = Locale.getDefault()
                // 初始化 Lingver，使用系统语言作为初始语言
                Lingver.init(context, Locale(locale.language, locale.country))
                Lingver.getInstance().setFollowSystemLocale(context)
                setLocale(context, locale)
            } else {
                // An explicit choice does not call setFollowSystemLocale, so Lingver stays pinned
                // to this locale.
                val locale = Locale(selectedLang.locale.language, selectedLang.locale.country)
                Lingver.init(context, locale)
                setLocale(context, locale)
            }
        }
    }

    /**
     * 获取当前生效的 Locale。
     * 优先读取 MMKV 中的语言配置(`ag_language`)；当未配置或 langIsoCode 为 default 时，回退到系统默认Locale。
     */
    fun getEffectiveLocale(): Locale {
        // Any error while reading MMKV falls back to the system locale.
        return try {
            val selectedLang = MMKVUtils.get("ag_language", AGUILang::class.java)
            when {
                selectedLang == null || selectedLang.langIsoCode == "default" -> Locale.getDefault()
                else -> selectedLang.locale
            }
        } catch (e: Throwable) {
            // 兜底使用系统默认，避免依赖MMKV可用性导致崩溃
            Locale.getDefault()
        }
    }

    /**
     * 将Locale转换为语言标签（如：en-US、zh-CN）。
     */
    fun getLanguageTag(locale: Locale = getEffectiveLocale()): String {
        val tag = try {
            locale.toLanguageTag()
        } catch (e: Throwable) {
            ""
        }
        // Locale.ROOT and other empty locales produce "und", which falls through to the manual
        // fallback below.
        if (!tag.isNullOrBlank() && tag != "und") return tag

        // 手动拼接回退
        val lang = locale.language
        val country = locale.country
        return when {
            // An empty language, which reaches here through "und", returns the fixed tag "zh-CN".
            lang.isNullOrBlank() -> "zh-CN"
            country.isNullOrBlank() -> lang
            else -> "$lang-$country"
        }
    }

    /**
     * 生成用于HTTP头的Accept-Language字符串。
     * 顺序：当前Locale -> 语言码(带q权重) -> 通用英文(带较低权重)。
     */
    fun getAcceptLanguage(locale: Locale = getEffectiveLocale()): String {
        // Worked examples: zh-CN gives "zh-CN,zh;q=0.9,en;q=0.8". Locale.ENGLISH gives
        // "en,en-US;q=0.9". en-GB gives "en-GB,en;q=0.9", with no en-US entry.
        val tag = getLanguageTag(locale)
        val lang = locale.language.lowercase()
        val parts = mutableListOf<String>()
        // 优先当前Locale标签（不带q，视为q=1.0）
        parts.add(tag)

        // 追加语言码（例如 en、zh），权重略低
        if (!lang.isNullOrBlank() && !tag.equals(lang, ignoreCase = true)) {
            parts.add("$lang;q=0.9")
        }

        // 兜底英文，权重为0.8（除非当前已是英文）
        if (lang != "en") {
            parts.add("en;q=0.8")
        } else {
            // 若当前是英文，显式补充一个英文变体
            if (tag.equals("en", ignoreCase = true)) {
                parts.add("en-US;q=0.9")
            }
        }
        return parts.joinToString(",")
    }
}
