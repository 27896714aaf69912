/*
 * Keeps the language list for a picker, filters it by a search query, and applies a chosen
 * language, the system language or a stored default. The supported languages are loaded once into
 * allLanguages, whose items carry the selection flags that later calls change. filteredLanguages
 * publishes that list or a subset of it. The apply methods set the locale, then post a
 * LanguageChanged event and recreate the activity. The two check methods read back the AGUILang
 * saved under ag_language.
 */
package com.norbelia.total.viewmodel

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.norbelia.total.AGBase
import com.norbelia.total.R
import com.norbelia.total.bean.AGUILang
import com.norbelia.total.bean.EventbusParam
import com.norbelia.total.utils.AGLangUtils
import com.norbelia.total.utils.MMKVUtils
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import com.hjq.toast.Toaster
import com.tencent.mmkv.MMKV
import com.yariksoffice.lingver.Lingver
import java.util.Locale
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class AGLanguageViewModel @Inject constructor() : BaseNetViewModel() {

    private val allLanguages: List<AGUILang> = AGLangUtils.getSupportedLanguages(AGBase.mContext)

    val filteredLanguages = MutableLiveData(allLanguages)

    /**
     * A null or empty query restores the full list. Otherwise a language matches when the
     * lowercased query appears in its ISO code, its shown text or its locale's display name; for
     * example, query "EN" becomes "en" and matches code "en".
     */
    fun filterLanguages(query: String?) {
        if (query.isNullOrEmpty()) {
            filteredLanguages.postValue(allLanguages)
        } else {
            val filteredList = mutableListOf<AGUILang>()
            val lowercaseQuery = query.lowercase(Locale.getDefault())
            for (lang in allLanguages) {
                val langIsoCode = lang.langIsoCode.lowercase(Locale.getDefault())
                val showLangText = lang.showLangText.lowercase(Locale.getDefault())
                // displayName is produced in the current default locale's language, so the same
                // query can match differently after a language change.
                val getDisplayNameLangText = lang.locale.displayName.lowercase(Locale.getDefault())
                if (langIsoCode.contains(lowercaseQuery)
                    || showLangText.contains(lowercaseQuery)
                    || getDisplayNameLangText.contains(lowercaseQuery)
                ) {
                    filteredList.add(lang)
                }
            }
            filteredLanguages.postValue(filteredList)
        }
    }

    fun setLanguage(context: FragmentActivity, lang: AGUILang) {
        AGLangUtils.setLanguage(context, lang)
        // The list is reloaded from AGLangUtils instead of reusing allLanguages, so the published
        // items are new objects and allLanguages keeps its old selection flags.
        filteredLanguages.postValue(AGLangUtils.getSupportedLanguages(context))
        EventBus.getDefault().post(EventbusParam.LanguageChanged())
        context.recreate()
    }

    /**
     * 设置跟随系统语言
     */
    fun setFollowSystemLanguage(context: Context) {
        // 获取系统语言
        val systemLocale: Locale = Locale.getDefault()
        
        // 设置 Lingver 语言
        Lingver.getInstance().setLocale(context, systemLocale.language, systemLocale.country)
        Lingver.getInstance().setFollowSystemLocale(context)
        // Lingver is set to follow the system locale, and AGLangUtils is given the same system
        // locale.
        AGLangUtils.setLocale(context, systemLocale)
        
        // 创建一个特殊的语言对象标识跟随系统
        val systemLang = AGUILang(
            "default", // 使用特殊标识
            context.getString(R.string.follow_system_language),
            systemLocale,
            true
        )
        
        // 显示提示
        Toaster.show(context.getString(R.string.follow_system_language))
        
        // 保存选择
        MMKVUtils.put("ag_language", systemLang)
        
        // 更新列表（取消所有语言的选中状态）
        for (lang in allLanguages) {
            lang.isSelect = false
        }
        filteredLanguages.postValue(allLanguages)
        
        // 发送事件
        EventBus.getDefault().post(EventbusParam.LanguageChanged())
        
        // 重新创建Activity
        if (context is FragmentActivity) {
            context.recreate()
        }
    }

    /**
     * 设置默认语言
     */
    fun setDefaultLanguage(context: Context) {
        val mmkv = MMKV.defaultMMKV()
        // Missing keys fall back to "en" with no country.
        val defaultLocaleCode = mmkv.getString("default_language", "en") ?: "en"
        val defaultCountryCode = mmkv.getString("default_country", "") ?: ""
        
        // Example: default_language "pt" with default_country "BR" gives Locale("pt", "BR"). With
        // no country it gives Locale("pt"), and an empty country is passed to Lingver.
        val languageLocale = if (defaultCountryCode.isNotEmpty()) {
            Locale(defaultLocaleCode, defaultCountryCode)
        } else {
            Locale(defaultLocaleCode)
        }
        
        // 设置 Lingver 语言
        Lingver.getInstance().setLocale(context, languageLocale.language, languageLocale.country)
        AGLangUtils.setLocale(context, languageLocale)
        
        // 显示提示
        Toaster.show(context.getString(R.string.set_as_default_language))
        
        // 找到对应的 AGUILang 对象
        val defaultLangObj = allLanguages.find {
            // Country is compared only when one was stored. If nothing matches, the "en" entry is
            // used; if that is absent too, nothing below runs, so there is no save, event or
            // recreate after the toast.
            it.locale.language == languageLocale.language && 
            (defaultCountryCode.isEmpty() || it.locale.country == languageLocale.country)
        } ?: allLanguages.find { it.langIsoCode == "en" }
        
        defaultLangObj?.let { lang ->
            // 取消所有语言的选中状态
            for (item in allLanguages) {
                item.isSelect = false
            }
            lang.isSelect = true
            
            // 保存选择
            MMKVUtils.put("ag_language", lang)
            
            // 更新列表
            filteredLanguages.postValue(ArrayList(allLanguages))
            
            // 发送事件
            EventBus.getDefault().post(EventbusParam.LanguageChanged())
            
            // 重新创建Activity
            if (context is FragmentActivity) {
                context.recreate()
            }
        }
    }

    /**
     * 检查是否当前选择的是"跟随系统"
     */
    fun isFollowingSystemLanguage(): Boolean {
        val currentLang = MMKVUtils.get("ag_language", AGUILang::class.java)
        // Returns false when nothing has been saved yet.
        return currentLang?.langIsoCode == "default"
    }

    /**
     * 检查是否当前使用的是默认语言（而非跟随系统）
     */
    fun isUsingDefaultLanguage(): Boolean {
        val mmkv = MMKV.defaultMMKV()
        val defaultLocaleCode = mmkv.getString("default_language", "en") ?: "en"
        val defaultLocale = Locale(defaultLocaleCode)
        
        val currentLang = MMKVUtils.get("ag_language", AGUILang::class.java)
        // Only the language is compared, not the country. A saved pt-BR choice counts as default
        // when default_language is "pt", while the follow-system marker never counts.
        return currentLang != null && 
               currentLang.langIsoCode != "default" && // 不是跟随系统
               currentLang.locale.language == defaultLocale.language
    }
}
