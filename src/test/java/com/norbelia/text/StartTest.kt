package com.norbelia.text

import android.app.NotificationManager
import com.norbelia.text.activity.MainActivity
import com.norbelia.total.AnGuo
import com.norbelia.total.hander.CrashHandler
import com.norbelia.total.receiver.LanguageChangeReceiver
import com.norbelia.total.utils.AnGuoParams
import server.AppRoutes
import server.Backend
import server.StatRoutes
import com.norbelia.total.activity.PolicyAgreementActivity
import com.norbelia.total.activity.WebViewFullActivity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import org.junit.Assert.assertEquals
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J01: the first run asks for the privacy agreement; agreeing starts the SDKs once and opens the main screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val channel get() = app.getSystemService(NotificationManager::class.java).getNotificationChannel(AnGuo.notificationChannelID)

    @Before
    fun setUp() = Backend.reset()

    @After
    fun tearDown() = Screen.finishAll()

    @Test
    fun firstRunAsksAgreementThenOpensMain() {
        val launcher = Screen.launch(MainActivity::class.java)
        assertTrue(launcher.isFinishing)
        val policy = Screen.follow() as PolicyAgreementActivity
        assertNull(channel)                                   // nothing started before agreeing
        val info = policy.findViewById<TextView>(com.norbelia.total.R.id.tvAPAInfoStr).text as Spanned
        val links = info.getSpans(0, info.length, ClickableSpan::class.java)
        val urls = links.map { link ->                        // the privacy policy, then the user agreement
            link.onClick(policy.window.decorView)
            val page = Screen.follow() as WebViewFullActivity
            shadowOf(page.findViewById<WebView>(com.norbelia.total.R.id.webview)).lastLoadedUrl.substringBefore('?').also { page.finish(); Screen.idle() }
        }
        assertEquals(listOf("https://docs.example/en/docs/app-privacy/${app.packageName}", "https://docs.example/en/docs/app/other/user_agreement"), urls)

        policy.findViewById<android.view.View>(com.norbelia.total.R.id.rtvAPAAgreeAndEnter).performClick()
        Screen.idle()
        assertTrue(MMKV.defaultMMKV().decodeBool("agree_privacy", false))
        assertNotNull(channel)                                // initSdk ran
        assertTrue(AnGuo.isSdkInitialized())
        val main = Screen.follow() as MainActivity
        assertFalse(main.isFinishing)
        assertTrue(policy.isFinishing)
    }

    /** J03: agreeing starts the background parts; a later start of the main screen checks for an update. */
    @Test
    fun initStartsBackgroundParts() {
        Backend.withState { AppRoutes.apps.getOrPut(app.packageName) { AppRoutes.App(app.packageName) }.apply {
            versionCode = 99; versionName = "9.9"; downAppUrl = Backend.baseUrl + "app.apk"
        } }
        Screen.launch(MainActivity::class.java)
        (Screen.follow() as PolicyAgreementActivity).findViewById<android.view.View>(com.norbelia.total.R.id.rtvAPAAgreeAndEnter).performClick()
        Screen.follow()
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashHandler)
        assertTrue(shadowOf(app).registeredReceivers.any { it.broadcastReceiver is LanguageChangeReceiver })
        assertTrue(Screen.idle { Backend.withState { StatRoutes.reports["launch"].orEmpty().isNotEmpty() } })
        assertTrue(Screen.idle { AnGuoParams.getNetWorkParams()?.version_code == 99 })
        Screen.launch(MainActivity::class.java)                 // the next start finds the newer version
        assertTrue(Screen.idle { app.getString(com.norbelia.total.R.string.app_update_title) in Screen.texts() })
    }

    @Test
    fun refusingLeavesTheApp() {
        Screen.launch(MainActivity::class.java)
        val policy = Screen.follow() as PolicyAgreementActivity
        policy.findViewById<android.view.View>(com.norbelia.total.R.id.tvAPAUnAgree).performClick()
        Screen.idle()
        assertTrue(policy.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(MMKV.defaultMMKV().decodeBool("agree_privacy", false))
        assertFalse(AnGuo.isSdkInitialized())
    }

    @Test
    fun laterRunOpensMainAtOnce() {
        MMKV.defaultMMKV().encode("agree_privacy", true)
        val main = Screen.launch(MainActivity::class.java)
        assertFalse(main.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
