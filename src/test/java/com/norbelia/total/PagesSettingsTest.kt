/*
 * Drives the settings pages under Robolectric, each opened from the main screen or the account
 * page, and checks both what changes on screen and what is stored in MMKV for the next start. The
 * language and theme tests read the stored values back through the app's own getters. The
 * personalized and ad tests toggle switches through confirmation dialogs, which they give time to
 * settle with waits that never succeed. The about test follows links into web pages and the
 * market. The debug test changes global server settings and a debug flag, so it restores them in a
 * finally block.
 */
package com.norbelia.total

import android.content.Intent
import android.webkit.WebView
import android.widget.CompoundButton
import com.norbelia.text.Screen
import com.norbelia.total.activity.AGADSettingActivity
import com.norbelia.total.activity.AGAboutActivity
import com.norbelia.total.activity.AGDebugActivity
import com.norbelia.total.activity.AGLanguageComposeActivity
import com.norbelia.total.activity.AGMarketActivity
import com.norbelia.total.activity.AGPersonalizedSettingActivity
import com.norbelia.total.activity.AGThemeComposeActivity
import com.norbelia.total.activity.WebViewFullActivity
import com.norbelia.total.bean.AGUILang
import com.norbelia.total.net.AGOkHttpUtils
import com.norbelia.total.net.retrofit.constant.ServerUrlConfig
import com.norbelia.total.tracker.AppTracker
import com.norbelia.total.ui.AGTheme
import com.norbelia.total.ui.CHANGE_THEME_ORDINAL
import com.norbelia.total.ui.getDefaultThemeId
import com.norbelia.total.ui.getThemeTypeState
import com.norbelia.total.utils.AGLangUtils
import com.norbelia.total.utils.AGPageUtils
import com.norbelia.total.utils.AGPersonalizedUtils
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.utils.AppUtils
import com.norbelia.total.utils.MMKVUtils
import com.norbelia.total.utils.SettingPageUtils
import com.tencent.mmkv.MMKV
import okhttp3.Call
import okhttp3.HttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.Backend

/** J41 (language, theme, personalized settings) and J42 (about, agreements, market, ad setting, debug page). */
@RunWith(RobolectricTestRunner::class)
class PagesSettingsTest {
    /**
     * Read through PagesKit, so it is the current test's application.
     */
    private val app get() = PagesKit.app
    /**
     * Resolves labels from resources, so clicks match the localized text.
     */
    private fun s(id: Int) = app.getString(id)

    /**
     * Resets the backend before each test, so the market list and other server data start from
     * their defaults.
     */
    @Before
    fun setUp() = PagesKit.reset()

    /**
     * Finishes all activities, so later tests start with no leftover screens.
     */
    @After
    fun tearDown() = Screen.finishAll()

    @Test
    fun chosenLanguageIsAppliedAndKept() {
        // Starts as a user who has already agreed to the privacy policy, so no agreement dialog
        // covers the page.
        val main = PagesKit.start()
        main.startActivity(Intent(main, AGLanguageComposeActivity::class.java))
        val page = Screen.follow() as AGLanguageComposeActivity
        // Waits until the list is loaded and shows English, the entry the search must later hide.
        assertTrue(Screen.waitFor(stepMs = 16) { "English" in Screen.texts() })
        assertTrue(Screen.type("", "deu"))                                // the empty search field; any case matches
        // The filter keeps Deutsch and removes English, so search narrows the list rather than
        // only scrolling to the match.
        assertTrue(Screen.texts().toString(), Screen.waitFor(stepMs = 16) { "Deutsch" in Screen.texts() && "English" !in Screen.texts() })
        assertTrue(Screen.click("Deutsch"))
        // The condition never holds, so this runs the looper for the whole wait and lets the
        // locale change and any restart finish.
        Screen.waitFor(stepMs = 16) { false }
        // The resources of the running app already use German, so the choice applies at once.
        assertEquals("de", app.resources.configuration.locales[0].language)
        // The chosen language is stored under "ag_language" as a serialized AGUILang.
        assertEquals("de", MMKVUtils.get("ag_language", AGUILang::class.java)!!.langIsoCode)
        assertEquals("de", AGLangUtils.getEffectiveLocale().language)    // what the next start applies
        // Exactly one supported language is marked selected, and it is the one chosen; single
        // fails if there are zero or two.
        assertTrue(AGLangUtils.getSupportedLanguages(page).single { it.isSelect }.langIsoCode == "de")
    }

    @Test
    fun chosenThemeIsAppliedAndKept() {
        // Opens the theme page from the main screen; the cast that follows fails if another screen
        // opened.
        AGPageUtils.openTheme(PagesKit.start())
        Screen.follow() as AGThemeComposeActivity
        assertTrue(Screen.click(s(R.string.ui_ok)))                   // the explanation, once
        // The flag is read with a default of true, so the false returned here was stored: the
        // explanation is not shown again.
        assertFalse(MMKV.defaultMMKV().getBoolean("theme_warn", true))
        assertTrue(Screen.click(s(R.string.theme_coral_theme)))
        // The theme state held in memory changes at once.
        assertEquals(AGTheme.CORAL_THEME, getThemeTypeState().value)
        assertEquals(AGTheme.CORAL_THEME.ordinal, getDefaultThemeId())    // read again at the next start
        // The ordinal is read with -1 as default, so a missing key would fail this assertion.
        assertEquals(AGTheme.CORAL_THEME.ordinal, MMKV.defaultMMKV().getInt(CHANGE_THEME_ORDINAL, -1))
    }

    /** Turning a switch off asks first: "later" keeps it on, confirming turns it off; on again needs no question. */
    @Test
    fun personalizedSwitchesAreKept() {
        // Opens the personalized settings page; its switches are clicked by their titles.
        AGSettingPageUtils.openPersonalizedSetting(PagesKit.start())
        Screen.follow() as AGPersonalizedSettingActivity
        assertTrue(Screen.click(s(R.string.personalized_push)))
        // Gives the confirmation dialog time to appear. The condition never holds, so the full
        // wait always runs.
        Screen.waitFor(500, 16) { false }
        // The dialog's "later" button must be present, which shows that turning the switch off
        // asks first.
        assertTrue(Screen.texts().toString(), Screen.click(s(R.string.talk_about_it_later)))
        Screen.waitFor(500, 16) { false }
        // Push is still on after "later".
        assertTrue(Screen.texts().toString(), AGPersonalizedUtils.isPersonalizedPushEnabled())
        Screen.click(s(R.string.personalized_push))
        Screen.waitFor(500, 16) { false }
        // Confirming in the dialog is what turns push off.
        assertTrue(Screen.click(s(R.string.confirm_to_close)))
        Screen.waitFor(500, 16) { false }
        assertFalse(AGPersonalizedUtils.isPersonalizedPushEnabled())
        // The ad recommendations switch goes through the same confirmation.
        Screen.click(s(R.string.personalized_ad_recommendations))
        Screen.waitFor(500, 16) { false }
        assertTrue(Screen.click(s(R.string.confirm_to_close)))
        Screen.waitFor(500, 16) { false }
        assertFalse(AGPersonalizedUtils.isPersonalizedAdsEnabled())
        // Turning personalized ads off also stores "ad_shield" as true, the key the ad setting
        // page reads and writes (see adSettingIsKept).
        assertTrue(MMKV.defaultMMKV().decodeBool("ad_shield", false))
        Screen.click(s(R.string.personalized_push))
        // Checked with no wait after the click, so turning the switch back on opens no dialog and
        // takes effect at once.
        assertTrue(AGPersonalizedUtils.isPersonalizedPushEnabled())
    }

    @Test
    fun aboutShowsVersionOpensAgreementsAndMarket() {
        AGSettingPageUtils.openAbout(PagesKit.start())
        Screen.follow() as AGAboutActivity
        // The label combines the version name with the version code in parentheses, both read from
        // the app.
        val version = "Version ${AppUtils.getVersionName(app)} (${AppUtils.getVersionCode(app)})"
        assertTrue(Screen.texts().toString(), version in Screen.texts())

        assertTrue(Screen.click(s(R.string.privacy_policy)))
        val policy = Screen.follow() as WebViewFullActivity
        // Only the prefix is compared, so the URL can carry parameters after the package name.
        assertTrue(lastUrl(policy).startsWith("https://docs.example/en/docs/app-privacy/${app.packageName}"))
        // Back returns to the about page, whose agreement link is clicked next.
        policy.onBackPressedDispatcher.onBackPressed()
        Screen.idle()
        assertTrue(Screen.click(s(R.string.user_agreement)))
        assertTrue(lastUrl(Screen.follow() as WebViewFullActivity).startsWith("https://docs.example/en/docs/app/other/user_agreement"))
        // Closes everything and opens a fresh about page, so the market is reached from a clean
        // stack.
        Screen.finishAll()

        AGSettingPageUtils.openAbout(PagesKit.start())
        Screen.follow()
        assertTrue(Screen.click(s(R.string.developers_others_app)))
        Screen.follow() as AGMarketActivity
        assertTrue(Screen.texts().toString(), Screen.waitFor(stepMs = 16) { Screen.texts().containsAll(listOf("Weather", "Currency")) })
        // 4.77 matches 5,000,000 / 1024 / 1024 ≈ 4.768, rounded to two places, with "M" after it.
        assertTrue(Screen.texts().toString(), "4.77 M" in Screen.texts())     // the 5,000,000-byte APK its link serves
        // Robolectric's package manager then reports that the app may request package installs.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        assertTrue(Screen.click("Weather") && Screen.click(s(android.R.string.ok)))   // not installed: downloaded, then to the installer
        // The download finishes before the installer's VIEW intent is started, so this waits for
        // it.
        assertTrue(Screen.idle { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_VIEW })
    }

    /** The box shows ads as allowed; unticking asks first and is kept, ticking again needs no question. */
    @Test
    fun adSettingIsKept() {
        SettingPageUtils.openAdSetting(PagesKit.start())
        val page = Screen.follow() as AGADSettingActivity
        // The layout's checkbox reflects whether ads are allowed, and starts checked.
        val box = page.findViewById<CompoundButton>(R.id.checkbox)
        assertTrue(box.isChecked)
        // Tapping the container toggles the box. Unticking goes through a confirmation dialog.
        page.findViewById<android.view.View>(R.id.llCloseContainer).performClick()
        Screen.waitFor(500, 16) { false }
        assertTrue(Screen.click(s(R.string.confirm_to_close)))
        Screen.waitFor(500, 16) { false }
        // The box stays checked until the close is confirmed.
        assertFalse(box.isChecked)
        // The same "ad_shield" key as the personalized page is set to true.
        assertTrue(MMKV.defaultMMKV().decodeBool("ad_shield", false))
        page.findViewById<android.view.View>(R.id.llCloseContainer).performClick()
        // Checked right after the tap with no wait, so re-enabling asks nothing.
        assertTrue(box.isChecked)
        // Read with a default of true, so the false returned here shows the key was written as
        // false and not just removed.
        assertFalse(MMKV.defaultMMKV().decodeBool("ad_shield", true))
    }

    /**
     * A debug build's account page: its network-debug item opens the debug page, and its server switch
     * stores the other server's base URL for the next start and switches to it at once. The app's own
     * server (the backend replacement) is put back before any request could go to the new one. The
     * tracker stays off: its worker thread sends its launch and page reports when it gets to them, and
     * one sent after the switch would go to the new server.
     */
    @Test
    fun debugPageSwitchesTheServerUrl() {
        // The debug flag, both URL overrides and the tracker are global. The debug flag and the
        // overrides are saved here and put back in the finally block, so later tests use the test
        // server.
        val wasDebug = AGBase.mDebug
        val backend = ServerUrlConfig.overrideGoBaseUrl
        val php = ServerUrlConfig.overridePhpBaseUrl
        // Debug mode is what makes the account page show the network debug and server switch
        // items.
        AGBase.mDebug = true
        // This call turns the tracker off and is not undone in the finally block.
        AppTracker.setTrackingEnabled(false)
        try {
            AccountUi.openAccountPage()
            assertTrue(AccountUi.scrollTo(s(R.string.network_debug)))
            assertTrue(AccountUi.tap(s(R.string.network_debug)))
            // Only checks that the debug page opens, then backs out to the account page.
            val debug = Screen.follow() as AGDebugActivity
            debug.onBackPressedDispatcher.onBackPressed()
            Screen.idle()
            assertTrue(AccountUi.scrollTo(s(R.string.switch_server_env)))
            assertTrue(AccountUi.tap(s(R.string.switch_server_env)))
            // Waits until the shared dispatcher has no running or queued calls, so none of the
            // page's own loads can be redirected by the switch.
            assertTrue(Screen.waitFor { callsInFlight().isEmpty() })       // the page's own loads are done
            // Using the click as the wait condition retries until the prod button has appeared and
            // been pressed.
            assertTrue(Screen.texts().toString(), Screen.waitFor { Screen.click(s(R.string.switch_to_prod)) })
            // The chosen base URL is stored for the next start.
            assertEquals("https://go.company.example", MMKV.defaultMMKV().decodeString("ag_custom_base_url"))
            // Both the Go and the PHP overrides change at once.
            assertEquals("https://go.company.example", ServerUrlConfig.overrideGoBaseUrl)
            assertEquals("https://api.company.example", ServerUrlConfig.overridePhpBaseUrl)
            // No request went out between the switch and this check. Comparing URLs means a
            // failure lists them.
            assertEquals(emptyList<HttpUrl>(), callsInFlight().map { it.request().url })
        } finally {
            // The overrides are restored before syncDomains runs, so it sees the test server's
            // URLs again.
            ServerUrlConfig.overrideGoBaseUrl = backend
            ServerUrlConfig.overridePhpBaseUrl = php
            AGOkHttpUtils.syncDomains()
            // The debug flag is restored last, even when an assertion above fails.
            AGBase.mDebug = wasDebug
        }
    }

    /** The requests the app's shared OkHttp dispatcher runs or holds. */
    private fun callsInFlight(): List<Call> {
        // The dispatcher belongs to the app's shared OkHttp client, so it holds every request the
        // app makes through it.
        val dispatcher = AGOkHttpUtils.okHttpClient.dispatcher
        // Running and queued calls are both counted. A call that is waiting for a slot would not
        // yet be running.
        return dispatcher.runningCalls() + dispatcher.queuedCalls()
    }

    /**
     * Reads the last URL loaded into the page's WebView with id webview, as Robolectric's shadow
     * records it.
     */
    private fun lastUrl(page: android.app.Activity): String =
        shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl
}
