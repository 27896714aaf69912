/*
 * Tests the app's startup journey under Robolectric against the local backend replacement: the
 * first run's privacy agreement, what agreeing starts, the update offer and install hand-off,
 * session stay reports, crash-log retention and the refusal path. Each test starts from a reset
 * backend and ends with every screen finished. A test launches MainActivity, takes the activity it
 * started with Screen.follow, and checks the outcome through the persisted "agree_privacy" flag,
 * AnGuo's SDK state, the notification channel and what the server's routes recorded. Tests that
 * set "agree_privacy" themselves before launching skip the agreement page.
 */
package com.norbelia.text

import android.app.NotificationManager
import android.content.Intent
import android.provider.OpenableColumns
import com.norbelia.text.activity.MainActivity
import com.norbelia.total.AnGuo
import com.norbelia.total.hander.CrashHandler
import com.norbelia.total.net.JustOneNet
import com.norbelia.total.tracker.AppTracker
import com.norbelia.total.receiver.LanguageChangeReceiver
import com.norbelia.total.utils.AnGuoParams
import server.AppRoutes
import server.Backend
import server.FileRoutes
import server.StatRoutes
import com.norbelia.total.activity.PolicyAgreementActivity
import com.norbelia.total.activity.WebViewFullActivity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import java.io.File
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
    /**
     * Read through a getter so every access uses the application Robolectric created for the
     * current test, not one captured when the class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Looked up again on each read, so the same property gives the state before and after
     * agreeing; it is null while no channel with AnGuo's channel ID exists.
     */
    private val channel get() = app.getSystemService(NotificationManager::class.java).getNotificationChannel(AnGuo.notificationChannelID)

    /**
     * Every test begins with Backend.reset(), so stores such as StatRoutes.reports, which later
     * assertions count, start from the reset state and not from another test's.
     */
    @Before
    fun setUp() = Backend.reset()

    /**
     * Finishing every screen after each test keeps activities from one test out of the next test's
     * Screen.texts() and Screen.follow().
     */
    @After
    fun tearDown() = Screen.finishAll()

    @Test
    fun firstRunAsksAgreementThenOpensMain() {
        // With no "agree_privacy" flag stored, the launcher finishes itself at once and starts the
        // agreement page instead.
        val launcher = Screen.launch(MainActivity::class.java)
        assertTrue(launcher.isFinishing)
        // The cast fails the test if anything other than the agreement page was started.
        val policy = Screen.follow() as PolicyAgreementActivity
        assertNull(channel)                                   // nothing started before agreeing
        // The info text carries one ClickableSpan for each linked document, in the order the text
        // shows them.
        val info = policy.findViewById<TextView>(com.norbelia.total.R.id.tvAPAInfoStr).text as Spanned
        val links = info.getSpans(0, info.length, ClickableSpan::class.java)
        // Each page is finished and the looper idled before the next link is clicked, so the next
        // Screen.follow() returns the page that link opened; the query string is dropped so only
        // the address is compared.
        val urls = links.map { link ->                        // the privacy policy, then the user agreement
            link.onClick(policy.window.decorView)
            val page = Screen.follow() as WebViewFullActivity
            shadowOf(page.findViewById<WebView>(com.norbelia.total.R.id.webview)).lastLoadedUrl.substringBefore('?').also { page.finish(); Screen.idle() }
        }
        assertEquals(listOf("https://docs.example/en/docs/app-privacy/${app.packageName}", "https://docs.example/en/docs/app/other/user_agreement"), urls)

        // Pressing agree must store the flag, run the SDK init and open the main screen, all
        // checked below after one idle.
        policy.findViewById<android.view.View>(com.norbelia.total.R.id.rtvAPAAgreeAndEnter).performClick()
        Screen.idle()
        assertTrue(MMKV.defaultMMKV().decodeBool("agree_privacy", false))
        assertNotNull(channel)                                // initSdk ran
        assertTrue(AnGuo.isSdkInitialized())
        val main = Screen.follow() as MainActivity
        assertFalse(main.isFinishing)
        assertTrue(policy.isFinishing)
        assertTrue(policy.isDestroyed && AppTracker.isForeground())   // the agreement page started before agreeing; its stop leaves main counted
    }

    /** J03: agreeing starts the background parts; a later start of the main screen checks for an update, whose install step starts the installer. */
    @Test
    fun initStartsBackgroundParts() {
        // The server is given a newer release before the app starts: a stored APK of 2_560_000
        // bytes and the app's record at version 99 pointing at it.
        Backend.withState {
            FileRoutes.files["apps/text-9.9.apk"] = FileRoutes.StoredFile(ByteArray(2_560_000), "application/vnd.android.package-archive")
            AppRoutes.apps.getOrPut(app.packageName) { AppRoutes.App(app.packageName) }.apply {
                versionCode = 99; versionName = "9.9"; downAppUrl = FileRoutes.urlOf(Backend.baseUrl, "apps/text-9.9.apk")
            }
        }
        // No flag is stored in this test, so this first start still shows the agreement page,
        // which is agreed to at once.
        Screen.launch(MainActivity::class.java)
        (Screen.follow() as PolicyAgreementActivity).findViewById<android.view.View>(com.norbelia.total.R.id.rtvAPAAgreeAndEnter).performClick()
        Screen.follow()
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashHandler)
        assertTrue(shadowOf(app).registeredReceivers.any { it.broadcastReceiver is LanguageChangeReceiver })
        // Screen.idle with a block keeps running queued work until the block returns true, since
        // the launch report is sent in the background.
        assertTrue(Screen.idle { Backend.withState { StatRoutes.reports["launch"].orEmpty().isNotEmpty() } })
        // The network parameters fetched after init must report the server's version 99, which the
        // next start compares with the installed version.
        assertTrue(Screen.idle { AnGuoParams.getNetWorkParams()?.version_code == 99 })
        Screen.launch(MainActivity::class.java)                 // the next start finds the newer version
        assertTrue(Screen.idle { app.getString(com.norbelia.total.R.string.app_update_title) in Screen.texts() })
        // The published version's description and size; OK downloads it and hands it to the installer.
        assertTrue(Screen.texts().any { it.startsWith("text\nNotes, markdown and to-do lists.\n2.44 MB\n") })
        // Install permission is granted before OK is pressed so the path this test follows is the
        // one that starts the installer.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        assertTrue(Screen.click(app.getString(android.R.string.ok)))
        // Polled rather than read at once, because the download finishes off the main thread
        // before the installer is started.
        assertTrue(Screen.idle { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_VIEW })
        val install = shadowOf(app).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        // The installer's content URI must resolve to a file whose size equals the stored APK,
        // showing the whole file was downloaded.
        app.contentResolver.query(install.data!!, null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals(2_560_000L, it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE)))
        }
    }

    /** J03: a quick return keeps the session; the stay reported next counts from that return, not again from the start. */
    @Test
    fun aQuickReturnCountsTheNextStayFromTheReturn() {
        // Storing the flag first skips the agreement page, so MainActivity stays open and
        // AppTracker counts it as started.
        MMKV.defaultMMKV().encode("agree_privacy", true)
        val main = Screen.launch(MainActivity::class.java)
        // Backdating the private session start by 100 s makes the first reported stay at least 100
        // without waiting.
        AppTracker::class.java.getDeclaredField("sessionStartTime").apply { isAccessible = true }
            .setLong(AppTracker, System.currentTimeMillis() - 100_000)         // 100 s in the app
        fun stays() = Backend.withState { StatRoutes.reports["launch"].orEmpty().mapNotNull { it.asJsonObject["duration_seconds"]?.asLong } }
        AppTracker.onActivityStopped(main)                                    // to the background and back within 30 s
        AppTracker.onActivityStarted(main)
        // Screen.waitFor polls until the report reaches the server, since reports are sent
        // asynchronously.
        assertTrue(Screen.waitFor { stays().size == 1 })
        assertTrue(stays().single() >= 100)
        AppTracker.onActivityStopped(main)
        AppTracker.onActivityStarted(main)
        assertTrue(Screen.waitFor { stays().size == 2 })
        // The second stay is measured from the quick return, so it is far under the backdated 100
        // s.
        assertTrue(stays()[1] < 100)
    }

    /** J03: a crash log kept on disk stays there while the server can't be reached. */
    @Test
    fun aCrashLogThatCannotBeSentIsKept() {
        MMKV.defaultMMKV().encode("agree_privacy", true)
        Screen.launch(MainActivity::class.java)
        // A crash log is written where the flush looks for saved logs before the server is
        // stopped.
        val log = File(app.filesDir, "ag_crash_logs/1.json").apply { parentFile!!.mkdirs(); writeText("""{"error_content":"boom"}""") }
        // The finally block restarts the backend even if an assertion fails, so later tests find
        // it running.
        Backend.stop()
        try {
            JustOneNet.flushOfflineCrashLogs(app)
            // waitFor returning false means the file still existed after 2000 ms of waiting.
            assertFalse(Screen.waitFor(2000) { !log.exists() })
        } finally {
            Backend.start()
        }
    }

    @Test
    fun refusingLeavesTheApp() {
        // Without a stored flag the agreement page opens first.
        Screen.launch(MainActivity::class.java)
        val policy = Screen.follow() as PolicyAgreementActivity
        policy.findViewById<android.view.View>(com.norbelia.total.R.id.tvAPAUnAgree).performClick()
        Screen.idle()
        assertTrue(policy.isFinishing)
        // null here: refusing starts no other activity.
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(MMKV.defaultMMKV().decodeBool("agree_privacy", false))
        // Refusal leaves the flag unset and the SDK not initialised, so a later start asks again.
        assertFalse(AnGuo.isSdkInitialized())
    }

    @Test
    fun laterRunOpensMainAtOnce() {
        MMKV.defaultMMKV().encode("agree_privacy", true)
        val main = Screen.launch(MainActivity::class.java)
        assertFalse(main.isFinishing)
        // With the flag stored, MainActivity opens directly and starts nothing else.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
