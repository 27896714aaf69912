/*
 * Checks that the more-functions pages start the activities behind their entries, and that the
 * currency converter computes from the server's rate table and copies its result only for a VIP
 * member. Each test starts from Backend's reset state, drives pages through Screen, and learns
 * what a click opened from Screen.follow or the application's queue of started intents.
 */
package com.norbelia.total

import android.Manifest
import android.content.ClipboardManager
import android.content.Intent
import com.norbelia.text.Screen
import com.norbelia.total.activity.AGCurrencyActivity
import com.norbelia.total.activity.AGMoreFunctionActivity
import com.norbelia.total.activity.AGMoreFunctionComposeActivity
import com.norbelia.total.activity.AGWeatherComposeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.AppRoutes
import server.Backend
import server.CurrencyRoutes
import server.FileRoutes

/** J36 and J37: the more-functions pages open their entries; the converter uses the server's rates. */
@RunWith(RobolectricTestRunner::class)
class Tools2CurrencyTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private fun str(id: Int) = app.getString(id)

    @Before
    fun setUp() {
        Backend.reset()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)   // the weather page asks for it
    }

    @After
    fun tearDown() = Screen.finishAll()

    @Test
    fun moreFunctionEntriesOpenTheirPages() {
        // The page is launched afresh before each entry, so every click lands on it rather than on
        // the page the previous click opened.
        Screen.launch(AGMoreFunctionComposeActivity::class.java)
        Screen.click(str(R.string.weather_location))
        assertTrue(Screen.follow() is AGWeatherComposeActivity)
        Screen.launch(AGMoreFunctionComposeActivity::class.java)
        Screen.click(str(R.string.currency_conversion))
        assertTrue(Screen.follow() is AGCurrencyActivity)
        // The market entry needs an app record whose download URL points at a stored file, here
        // 2048 bytes with the APK MIME type, set up before the page is launched.
        Backend.withState {
            FileRoutes.files["apps/market.apk"] = FileRoutes.StoredFile(ByteArray(2048), "application/vnd.android.package-archive")
            AppRoutes.apps["com.norbelia.market"] = AppRoutes.App("com.norbelia.market").apply { downAppUrl = FileRoutes.urlOf(Backend.baseUrl, "apps/market.apk") }
        }
        Screen.launch(AGMoreFunctionComposeActivity::class.java)
        Screen.click(str(R.string.developers_others_app))         // the market app, not installed: its download is offered
        Tools2Support.assertShows(str(R.string.app_download_title))
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        assertTrue(Screen.click(str(android.R.string.ok)))        // downloaded, then handed to the installer
        // peekNextStartedActivity leaves the intent queued, so the next line can take that same
        // intent and check its data.
        assertTrue(Screen.idle { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_VIEW })
        // The installer gets a content URI under the file provider's authority, not a file path.
        assertEquals("com.norbelia.text.fileprovider", shadowOf(app).nextStartedActivity.data!!.authority)

        val old = Screen.launch(AGMoreFunctionActivity::class.java)
        old.findViewById<android.view.View>(R.id.llWeatherLocation).performClick()
        assertTrue(Screen.follow() is AGWeatherComposeActivity)
        old.findViewById<android.view.View>(R.id.llCurrency).performClick()
        assertTrue(Screen.follow() is AGCurrencyActivity)
    }

    @Test
    fun convertingUsesTheHeldRateAndCopyingNeedsVip() {
        // first throws if the table lacks either code.
        val (usd, cny) = CurrencyRoutes.table.let { t -> t.first { it.code == "USD" } to t.first { it.code == "CNY" } }
        Screen.launch(AGMoreFunctionComposeActivity::class.java)
        Screen.click(str(R.string.currency_conversion))
        Screen.follow() as AGCurrencyActivity
        assertTrue(Screen.idle { "${str(R.string.from)}:${usd.name}(USD)" in Screen.texts() })
        Screen.type("", "5")                                  // the amount field, still empty
        // The expected amount is 5 times the ratio of the CNY rate to the USD rate; with rates of
        // 1 for USD and 7 for CNY that is 5 × 7 = 35.
        val result = "${str(R.string.result)}: ${5 * (cny.usd_exchange_rate / usd.usd_exchange_rate)}"
        Tools2Support.assertShows(result)

        val clipboard = app.getSystemService(ClipboardManager::class.java)
        Screen.click(str(R.string.copy))                      // not VIP: the VIP offer instead of the copy
        assertFalse(clipboard.hasPrimaryClip())
        // The page is closed before signing in, so the converter opened next starts with the VIP
        // account.
        Screen.finishAll()

        Tools2Support.login("13900000002", vipDays = 30)
        Screen.launch(AGCurrencyActivity::class.java)
        Screen.idle { "${str(R.string.from)}:${usd.name}(USD)" in Screen.texts() }
        Screen.type("", "5")
        Screen.click(str(R.string.copy))
        // Only the number after the label reaches the clipboard.
        assertEquals(result.substringAfter(": "), clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
