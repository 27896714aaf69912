/*
 * Backs a settings screen by holding Compose state for theme, language, cloud sync and storage
 * quota, persisting choices to MMKV and AppSettings and applying them to the running app. Dialog
 * flags are raised by the open methods and cleared by the matching selection or confirm methods.
 * Redeeming a quota package runs openRedeemDialog, then loadQuotaPackages, then onSelectPackage,
 * which either calls exchangePackage directly or parks the item for confirmConflictRedeem. The
 * language dialog fills two parallel lists that onSelectLang later reads by matching index.
 * Network calls go through a lazily built sync API shared via a process-wide service cache.
 */
package com.norbelia.text.viewmodel

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.widget.RemoteViews

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.os.ConfigurationCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope

import com.norbelia.opoc.util.ContextUtils
import com.norbelia.text.R
import com.norbelia.text.sync.LoroSyncEngine
import com.norbelia.text.sync.LoroSyncManager
import com.norbelia.text.sync.LoroSyncScheduler
import com.norbelia.text.sync.model.QuotaExchangeRequest
import com.norbelia.text.sync.model.QuotaExchangeResponse
import com.norbelia.text.sync.model.QuotaPackageItem
import com.norbelia.text.sync.model.QuotaPackagesResponse
import com.norbelia.text.sync.net.AGTextSyncApi
import com.norbelia.text.util.AppSettings
import com.norbelia.total.AGBase
import com.norbelia.total.R as AGResR
import com.norbelia.total.activity.AGLoginActivity
import com.norbelia.total.dialog.AGDialogPack
import com.norbelia.total.dialog.common.ViewEntente
import com.norbelia.total.net.module.AGNetModule
import com.norbelia.total.net.retrofit.constant.ServerUrlConfig
import com.norbelia.total.ui.AGTheme
import com.norbelia.total.ui.themeTypeState
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.AGVipUtils
import com.norbelia.total.utils.AppUtils
import com.norbelia.total.utils.LL
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import com.hjq.toast.Toaster
import com.tencent.mmkv.MMKV

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Locale
import java.util.Objects

import javax.inject.Inject

import kotlinx.coroutines.launch

import other.writeily.widget.WrMarkorWidgetProvider

@HiltViewModel
class SettingsViewModel @Inject constructor() : BaseNetViewModel() {
    /**
     * Taken from the shared application context rather than a constructor argument, so every
     * instance of this view model reads and writes the same AppSettings and MMKV stores.
     */
    val context: Application = AGBase.mContext
    val mASting = AppSettings(context)
    /**
     * Holds string resource ids, not display text; onSelectThemeList matches its argument against
     * these same ids.
     */
    val themeList = arrayOf(R.string.auto, R.string.light, R.string.dark).toList()
    /**
     * Display labels for the language dialog, index-aligned with langEntryvalArray; both are
     * cleared and refilled together in openChangeLangDialog.
     */
    val langStrArray = ArrayList<String>()
    /**
     * Language codes stored on selection; index 0 is the empty code used for the system-language
     * entry.
     */
    val langEntryvalArray = ArrayList<String>()
    val showChangeThemeDialog: MutableState<Boolean> = mutableStateOf(false)
    val showLangSelect: MutableState<Boolean> = mutableStateOf(false)
    /**
     * The non-null assertion relies on the default value "auto" being returned when the key is
     * absent.
     */
    val currentThemeStr: MutableState<String> = mutableStateOf(
        MMKV.defaultMMKV().decodeString(
            "PREF_KEY__APP_THEME",
            "auto"
        )!!
    )
    /**
     * An empty string here means no explicit language, i.e. the system-language entry.
     */
    val currentLang: MutableState<String> = mutableStateOf(
        MMKV.defaultMMKV().decodeString(
            "PREF_KEY__LANGUAGE",
            ""
        )!!
    )

    // 云同步状态
    val isCloudSyncEnabled = mutableStateOf(mASting.isCloudSyncEnabled)
    /**
     * Only refreshed after a successful manual sync, by reading the time back from AppSettings.
     */
    val lastCloudSyncTime = mutableStateOf(mASting.lastCloudSyncTime)
    /**
     * Guards doSyncImmediately against overlapping runs; set before launching and cleared in the
     * coroutine's finally block.
     */
    val isSyncing = mutableStateOf(false)

    // 配额状态
    val userQuotaState = mutableStateOf(LoroSyncEngine.cachedQuota)
    val quotaPackages = mutableStateOf<List<QuotaPackageItem>>(emptyList())
    val showRedeemDialog = mutableStateOf(false)

    // 冲突检测
    val conflictPackageToRedeem = mutableStateOf<QuotaPackageItem?>(null)
    val showConflictWarningDialog = mutableStateOf(false)
    /**
     * Whole days of VIP time left, shown in the conflict warning; set only when a conflict is
     * detected.
     */
    val conflictRemainingDays = mutableStateOf(0)

    // API
    val syncApi: AGTextSyncApi by lazy {
        val baseUrl = ServerUrlConfig.ANGUO_GO_BASE_URL
        // The key joins base URL and interface name, so a different base URL yields a separate
        // cached service instance.
        val cacheKey = "go:" + baseUrl + ":" + AGTextSyncApi::class.java.name
        val serviceCache = AGNetModule.serviceCache
        var service = serviceCache[cacheKey]
        if (service == null) {
            // 复用已缓存的服务实例，避免重复创建
            val created: Any = AGNetModule.provideGoRetrofit(baseUrl).create(AGTextSyncApi::class.java)
            // If another caller stored an instance first, that existing one is used and the
            // freshly created one is discarded, so all users of this key end up on one instance.
            val existing = serviceCache.putIfAbsent(cacheKey, created)
            service = existing ?: created
        }
        service as AGTextSyncApi
    }

    /**
     * The quota fetch runs only when sync is enabled and the user is logged in; otherwise the
     * cached quota from construction stays in place.
     */
    init {
        // 加载配额
        if (isCloudSyncEnabled.value && AGV2UserUtils.isLogin()) {
            fetchRemoteQuota()
        }
    }

    /**
     * A null result from the quota call leaves the current state untouched instead of clearing it.
     */
    fun fetchRemoteQuota() {
        viewModelScope.launch {
            val info = LoroSyncManager.fetchQuotaOnly()
            info?.let {
                userQuotaState.value = it
            }
        }
    }

    /**
     * Reads the local cache only; no network request is made.
     */
    fun refreshQuota() {
        userQuotaState.value = LoroSyncEngine.cachedQuota
    }

    /**
     * Non-VIP users pass through the VIP flow first, and the dialog opens plus packages load only
     * inside its callback; VIP users get both immediately.
     */
    fun openRedeemDialog(activity: FragmentActivity) {
        if (!AGVipUtils.isVip()) {
            val title = activity.getString(R.string.cloud_sync_title)
            AGVipUtils.vipFunction(activity, title = title) {
                showRedeemDialog.value = true
                loadQuotaPackages()
            }
            return
        }
        showRedeemDialog.value = true
        loadQuotaPackages()
    }

    /**
     * On failure the error is only logged, so the package list keeps whatever it held before,
     * initially empty.
     */
    fun loadQuotaPackages() {
        launchNetRequest(
            requestBlock = { syncApi.getQuotaPackages() },
            successBlock = { res ->
                val data: QuotaPackagesResponse = res.data
                quotaPackages.value = data.packages
            },
            errBlock = { _, msg ->
                LL.e("SettingsViewModel", "获取扩容包列表失败: $msg")
            }
        )
    }

    /**
     * Permanent VIPs skip the check. Otherwise remaining VIP days are compared with the package
     * length, e.g. expiry 10 days and 5 hours ahead gives 10 days, so a 30-day package (30 > 10)
     * raises the warning instead of redeeming.
     */
    fun onSelectPackage(activity: FragmentActivity, item: QuotaPackageItem) {
        // 检测订阅冲突
        if (AGVipUtils.isPermanentVip()) {
            exchangePackage(activity, item)
            return
        }
        val loginParams = AGV2UserUtils.getLoginParams()
        // A missing login record or expiry counts as 0, which yields zero remaining days and
        // therefore a conflict for any package with a positive duration.
        val vipExpiryTime = loginParams?.vip_expiry_time ?: 0L
        val nowSecond = System.currentTimeMillis() / 1000L
        // Integer division truncates partial days, so any time under a full day counts as 0.
        val remainingDays = if (vipExpiryTime > nowSecond) {
            ((vipExpiryTime - nowSecond) / 86400L).toInt()
        } else 0

        if (item.durationDays > remainingDays) {
            // 存在冲突，弹出警告
            conflictPackageToRedeem.value = item
            conflictRemainingDays.value = remainingDays
            showConflictWarningDialog.value = true
            return
        }
        exchangePackage(activity, item)
    }

    /**
     * Hides the warning and redeems the parked item without repeating the conflict check.
     */
    fun confirmConflictRedeem(activity: FragmentActivity) {
        val item = conflictPackageToRedeem.value ?: return
        showConflictWarningDialog.value = false
        exchangePackage(activity, item)
    }

    /**
     * Offers renewal instead of redeeming; the parked conflict item is left as is and only the
     * quota is re-read from cache afterwards.
     */
    fun openVipRenew(activity: FragmentActivity) {
        showConflictWarningDialog.value = false
        val title = activity.getString(R.string.renew_vip)
        AGVipUtils.vipFunction(activity, title = title) {
            refreshQuota()
        }
    }

    /**
     * On success the returned quota updates both the on-screen state and the engine's cache,
     * keeping refreshQuota consistent with it, then the redeem dialog closes; on error only the
     * message is toasted and the dialog stays open.
     */
    fun exchangePackage(activity: FragmentActivity, item: QuotaPackageItem) {
        val appName = AppUtils.getAppName(context)
        launchNetRequest(
            requestBlock = {
                val body = QuotaExchangeRequest(
                    packageId = item.id,
                    appKey = "",
                    packageName = Objects.requireNonNull(context.packageName),
                    appName = appName,
                )
                syncApi.exchangeQuota(body)
            },
            successBlock = { res ->
                val data: QuotaExchangeResponse = res.data
                userQuotaState.value = data.quota
                LoroSyncEngine.saveCachedQuota(data.quota)
                Toaster.show(activity.getString(R.string.redeem_success))
                showRedeemDialog.value = false
            },
            errBlock = { _, msg ->
                Toaster.show(msg)
            }
        )
    }

    /**
     * Enabling requires login; when logged out it redirects to login and leaves the setting off.
     * The persisted flag and the UI state are written together so they match, and periodic
     * scheduling is started or cancelled alongside.
     */
    fun toggleCloudSync(activity: FragmentActivity, enabled: Boolean) {
        if (enabled) {
            if (!AGV2UserUtils.isLogin()) {
                Toaster.show(activity.getString(R.string.cloud_sync_please_login))
                activity.startActivity(Intent(activity, AGLoginActivity::class.java))
                return
            }
            mASting.isCloudSyncEnabled = true
            isCloudSyncEnabled.value = true
            LoroSyncScheduler.schedulePeriodicSync(activity.applicationContext)
            // Enabling also triggers one sync right away rather than waiting for the first
            // periodic run.
            syncImmediately(activity)
        } else {
            mASting.isCloudSyncEnabled = false
            isCloudSyncEnabled.value = false
            LoroSyncScheduler.cancelPeriodicSync(activity.applicationContext)
        }
    }

    /**
     * Public entry that repeats the login check, since it can be called on its own and not only
     * from toggleCloudSync.
     */
    fun syncImmediately(activity: FragmentActivity) {
        if (!AGV2UserUtils.isLogin()) {
            Toaster.show(activity.getString(R.string.cloud_sync_please_login))
            activity.startActivity(Intent(activity, AGLoginActivity::class.java))
            return
        }

        doSyncImmediately(activity)
    }

    /**
     * Shows the started toast before the coroutine runs, so the user gets feedback even when the
     * sync takes a while.
     */
    private fun doSyncImmediately(activity: FragmentActivity) {
        if (isSyncing.value) {
            Toaster.show(activity.getString(R.string.cloud_sync_in_progress))
            return
        }

        isSyncing.value = true

        Toaster.show(activity.getString(R.string.cloud_sync_started))
        viewModelScope.launch {
            try {
                val result = LoroSyncManager.performSyncWithResult()
                if (result.success) {
                    lastCloudSyncTime.value = mASting.lastCloudSyncTime
                    // Prefers the quota returned by the sync; without one it falls back to the
                    // engine's cached quota.
                    result.quota?.let {
                        userQuotaState.value = it
                    } ?: run {
                        userQuotaState.value = LoroSyncEngine.cachedQuota
                    }

                    // Both counts at zero or below is reported as already up to date; otherwise
                    // the detail message receives the pushed count, then the pulled count.
                    if (result.pulledCount <= 0 && result.pushedCount <= 0) {
                        Toaster.show(activity.getString(R.string.cloud_sync_success_all_up_to_date))
                    } else {
                        Toaster.show(
                            activity.getString(
                                R.string.cloud_sync_success_detail,
                                result.pushedCount,
                                result.pulledCount
                            )
                        )
                    }
                } else {
                    // Uses the result's own message when present, else a generic failure string,
                    // and wraps either in the failure format.
                    val errorMsg = result.errorMessage ?: activity.getString(R.string.cloud_sync_failed)
                    Toaster.show(activity.getString(R.string.cloud_sync_failed_format, errorMsg))
                }
            } catch (e: Exception) {
                // Exceptions thrown by the sync are caught here so isSyncing is still reset by the
                // finally block below.
                Toaster.show(activity.getString(R.string.cloud_sync_failed_format, e.message ?: ""))
            } finally {
                isSyncing.value = false
            }
        }
    }

    fun openChangeThemeDialog() {
        showChangeThemeDialog.value = true
    }

    /**
     * An empty code, meaning system language, gives an empty label rather than a locale name.
     */
    fun getLocalLang(lang: String): String {
        if (lang.isEmpty())
            return ""

        val lc = ContextUtils(context).getLocaleByAndroidCode(lang)
        return summarizeLocale(lc, lang)
            .replace("台湾", "繁体")
            .replace("台灣", "繁體")
    }

    /**
     * Rebuilds both lists from scratch on each open so repeated openings do not duplicate entries.
     */
    fun openChangeLangDialog(context: Context) {
        langStrArray.clear()
        langEntryvalArray.clear()
        val cu = ContextUtils(context)

        val languageCodes = listOf(
            "zh-rCN",
            "zh-rTW",
            "en",
            "ja",
            "ko",
            "fr",
            "de",
            "es",
            "pt",
            "pt-rBR",
            "ru",
            "ar",
            "hi",
        )
        // Reads the device locale from system resources, not the app context, so the label shows
        // the system language even when an app language override is active.
        val systemLang =
            ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]
        langEntryvalArray.add("")
        langStrArray.add(
            context.getString(R.string.system_language) + " » " + summarizeLocale(
                systemLang, ""
            )
                .replace("台湾", "繁体")
                .replace("台灣", "繁體")
        )
        languageCodes.forEach { androidLangCode ->
            val lc = cu.getLocaleByAndroidCode(androidLangCode)
            val langName = summarizeLocale(lc, androidLangCode)
                .replace("台湾", "繁体")
                .replace("台灣", "繁體")
            langEntryvalArray.add(androidLangCode)
            langStrArray.add(langName)
        }
        showLangSelect.value = true
    }

    /**
     * Builds "EnglishName (NativeName, NativeCountry)". Locale fr gives "French (Français)"; the
     * country is dropped when empty or equal to the native name ignoring case. A null locale falls
     * back to the raw code.
     */
    private fun summarizeLocale(lc: Locale?, localeAndroidCode: String): String {
        if (lc != null) {
            val country = lc.getDisplayCountry(lc) ?: ""
            var tmp = lc.getDisplayLanguage(lc) ?: ""
            if (tmp.isNotEmpty()) {
                tmp = tmp.substring(0, 1)
                    .uppercase(Locale.getDefault())
                    .plus(tmp.substring(1))
                var tmp2 = ""
                if (country.isNotEmpty() && country.lowercase(Locale.getDefault()) != tmp.lowercase(
                        Locale.getDefault()
                    )
                ) tmp2 = ", $country"
                var summary = lc.getDisplayLanguage(Locale.ENGLISH) + " (" + tmp + tmp2 + ")"

                // Inserts a script word after the first space, e.g. "Chinese (中文, 中国)" becomes
                // "Chinese Simplified (中文, 中国)".
                if (localeAndroidCode == "zh-rCN" && summary.contains(" ")) {
                    summary = summary.substring(0, summary.indexOf(" ") + 1) + "Simplified" +
                        summary.substring(summary.indexOf(" "))
                } else if (localeAndroidCode == "zh-rTW" && summary.contains(" ")) {
                    summary = summary.substring(0, summary.indexOf(" ") + 1) + "Traditional" +
                        summary.substring(summary.indexOf(" "))
                } else if (localeAndroidCode == "sr-rRS" && summary.contains(" ")) {
                    summary = summary.substring(0, summary.indexOf(" ") + 1) + "Latin" +
                        summary.substring(summary.indexOf(" "))
                } else if (localeAndroidCode.startsWith("sr") && summary.contains(" ")) {
                    summary = summary.substring(0, summary.indexOf(" ") + 1) + "Cyrillic" +
                        summary.substring(summary.indexOf(" "))
                } else if (localeAndroidCode == "fil" && summary.contains("(")) {
                    summary =
                        summary.substring(0, summary.indexOf("(") + 1) + "Philippines" + ")"
                }
                return summary
            } else {
                // When the native name is empty, falls back to the name in the default locale, and
                // to the raw code only if that is null.
                val name = lc.getDisplayLanguage()
                if (name != null) {
                    return name
                }
            }
        }
        return localeAndroidCode
    }

    /**
     * Writes default values to MMKV and mirrors theme and language into their Compose states so
     * the screen updates at once; the theme and night mode themselves are not reapplied here.
     */
    fun resetAllSetting(context: Context) {
        val mmkv = MMKV.defaultMMKV()

        mmkv.encode("PREF_KEY__APP_THEME", "auto")
        currentThemeStr.value = "auto"

        mmkv.encode("PREF_KEY__LANGUAGE", "")
        currentLang.value = ""

        mmkv.encode("PREF_KEY__IS_OVERVIEW_STATUSBAR_HIDDEN", false)
        mmkv.encode("PREF_KEY__IS_EDITOR_STATUSBAR_HIDDEN", false)
        mmkv.encode("PREF_KEY__KEEP_SCREEN_ON", false)
        mmkv.encode("PREF_KEY__SHOW_LINE_AND_LENGTH", true)
        mmkv.encode("PREF_KEY__SHOW_ENCODE", true)
        mmkv.encode("CREATE_TABLE_INDEX", 0)
        mmkv.encode("SELECT_FOLDER_INDEX", 0)
        mmkv.encode(
            "PREF_KEY__FILE_DESCRIPTION_FORMAT",
            context.getString(R.string.default_)
        )
        mASting.resetSettings()
        // Flags the main screen for recreation so the reset values take effect there.
        mASting.setRecreateMainRequired(true)
    }

    /**
     * Looks the label up by text, so two entries with identical labels would always resolve to the
     * first; the bounds check guards against the two lists getting out of step. The dialog closes
     * even when no match is found.
     */
    fun onSelectLang(itemStr: String) {
        val index = langStrArray.indexOf(itemStr)
        if (index >= 0 && index < langEntryvalArray.size) {
            val lang = langEntryvalArray[index]
            currentLang.value = lang
            MMKV.defaultMMKV().encode("PREF_KEY__LANGUAGE", lang)
            ContextUtils(context).setAppLanguage(lang)
            mASting.setRecreateMainRequired(true)
        }
        showLangSelect.value = false
    }

    /**
     * Expects one of the resource ids from themeList, not a list position; any unknown value is
     * treated as light.
     */
    fun onSelectThemeList(itemIndex: Int) {
        val theme = when (itemIndex) {
            R.string.auto -> "auto"
            R.string.light -> "light"
            R.string.dark -> "dark"
            else -> "light"
        }
        currentThemeStr.value = theme
        MMKV.defaultMMKV().encode("PREF_KEY__APP_THEME", theme)

        // Besides the string preference, the theme enum and its ordinal are stored under a
        // separate key.
        val newAppTheme = when (theme) {
            "dark" -> AGTheme.DARK_THEME
            else -> AGTheme.FIT_SYSTEM
        }
        themeTypeState.value = newAppTheme
        MMKV.defaultMMKV().encode("CHANGE_THEME_ORDINAL", newAppTheme.ordinal)
        val mode = when (theme) {
            "auto" -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            "light" -> AppCompatDelegate.MODE_NIGHT_NO
            "dark" -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        AppCompatDelegate.setDefaultNightMode(mode)
        // Refreshes the home-screen widget colours using the dark-theme setting read from a fresh
        // AppSettings after the new theme was saved.
        val rm = RemoteViews(context.packageName, R.layout.widget_layout)
        WrMarkorWidgetProvider.handleWidgetScheme(
            context, rm,
            AppSettings(context).isDarkThemeEnabled()
        )
        // Recreation is requested so the main screen picks up the new theme.
        mASting.setRecreateMainRequired(true)
    }

    /**
     * Only the affirm action is handled; dismissing the dialog changes nothing.
     */
    fun resetAllSettingDialog(context: Context) {
        AGDialogPack.showYesOrNoDialog(
            context,
            AGResR.drawable.icon_sigh,
            context.resources.getString(R.string.are_you_sure_to_reset),
            affirmText = context.resources.getString(R.string.reset_to_default),
            action = object : ViewEntente.OnClickAction {
                override fun onAffirm() {
                    resetAllSetting(context)
                }
            }
        )
    }

    companion object {
        var _systemLanguageName = "System"
        var _defaultLanguageCode = "en"
    }
}
