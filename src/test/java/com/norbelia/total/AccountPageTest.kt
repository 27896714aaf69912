/*
 * Checks the account page on the More tab: the signed-in user's name, masked number and VIP badge,
 * signing out, and sharing the app. Each test resets server state, signs in through AccountUi
 * where it needs a user, opens the page and reads its texts.
 */
package com.norbelia.total

import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import com.norbelia.text.Screen
import com.norbelia.total.AccountUi.s
import com.norbelia.total.bean.TokenManager
import com.norbelia.total.utils.AGV2UserUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.Accounts
import server.Backend
import java.io.File

/** J18: the account page on the main screen's "More" page. */
@RunWith(RobolectricTestRunner::class)
class AccountPageTest {
    @Before
    fun setUp() {
        Backend.reset()
    }

    @After
    fun tearDown() = Screen.finishAll()

    @Test
    fun showsTheUserAndSigningOutClearsIt() {
        // The returned token is kept so that, after signing out, the server can be checked to no
        // longer know it.
        val token = AccountUi.signIn("13800000001")
        AccountUi.openAccountPage()
        assertTrue(Screen.waitFor { Screen.texts().contains("User10001") })
        // The number is shown with its area code and the middle four digits masked.
        assertTrue(Screen.texts().contains("86 138****0001"))
        assertFalse(Screen.texts().contains(s(R.string.please_login)))
        assertTrue(AccountUi.described(s(R.string.open_vip)))
        assertTrue(AccountUi.scrollTo(s(R.string.account_and_safe)))
        // The lower entries are reached by scrolling before sign-out is pressed.
        assertTrue(AccountUi.scrollTo(s(R.string.sign_out)))

        assertTrue(AccountUi.tap(s(R.string.sign_out)))
        // Signing out asks for confirmation first.
        assertTrue(AccountUi.tap(s(R.string.ui_ok)))
        assertTrue(Screen.waitFor { TokenManager.getToken().isEmpty() })
        assertFalse(Screen.texts().contains(s(R.string.sign_out)))
        assertNull(AGV2UserUtils.getLoginParams())
        assertFalse(Screen.texts().contains("User10001"))
        // The server forgot the token too.
        assertTrue(Backend.withState { runCatching { Accounts.userForToken(token) }.isFailure })
    }

    @Test
    fun theBadgeTellsATimedVipFromAPermanentOne() {
        // An expiry one day ahead, in epoch seconds, makes a timed VIP. The -1 below makes a
        // permanent one.
        AccountUi.signIn("13800000001", vipExpiry = System.currentTimeMillis() / 1000 + 86400)
        AccountUi.openAccountPage()
        assertTrue(Screen.waitFor { AccountUi.described(s(R.string.vip)) })
        assertFalse(AccountUi.described(s(R.string.permanent_vip)))
        Screen.finishAll()
        Screen.freshCompose()

        AccountUi.signIn("13800000002", vipExpiry = -1)
        AccountUi.openAccountPage()
        assertTrue(Screen.waitFor { AccountUi.described(s(R.string.permanent_vip)) })
        assertFalse(AccountUi.described(s(R.string.vip)))
    }

    @Test
    fun shareAppOffersTheApk() {
        val main = AccountUi.openAccountPage()
        assertTrue(AccountUi.scrollTo(s(R.string.share_app)))
        assertTrue(AccountUi.tap(s(R.string.share_app)))
        // Reads the intent that the tap started, without running it.
        val send = shadowOf(main.application).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, send.action)
        // The app's own APK, handed over through the app's FileProvider.
        @Suppress("DEPRECATION")
        val apk = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.norbelia.text.fileprovider", apk.authority)
        // packageResourcePath is the installed APK. Its name and size must match what the provider
        // reports.
        val file = File(main.packageResourcePath)
        main.contentResolver.query(apk, null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals(file.name, it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)))
            assertEquals(file.length(), it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE)))
        }
    }
}
