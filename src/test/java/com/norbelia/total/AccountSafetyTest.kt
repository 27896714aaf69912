/*
 * Checks the account-and-security page: changing the phone number and the email, resetting a
 * forgotten password, and cancelling the account. Each test first runs `openAccountAndSafe`, which
 * creates and signs in an account through the server and then walks the account page to this page.
 * The verification codes the app asks the server to send are read back from `Backend.smsCode` or
 * `Backend.emailCode` and typed in. A sub-page closing is taken as the sign that its action
 * succeeded, and the outcome is then checked on the server and in the app's stored login data.
 */
package com.norbelia.total

import com.norbelia.text.Screen
import com.norbelia.total.AccountUi.s
import com.norbelia.total.activity.AGAccountAndSafeActivity
import com.norbelia.total.bean.TokenManager
import com.norbelia.total.repository.AGBottomRepository
import com.norbelia.total.utils.AGV2UserUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.Accounts
import server.Backend

/** J19: account and security, opened from the account page. */
@RunWith(RobolectricTestRunner::class)
class AccountSafetyTest {
    private val phone = "13800000001"

    @Before
    fun setUp() {
        // Starts each test from an empty server, so the numbers and emails used below are
        // unregistered except where a test registers them itself.
        Backend.reset()
    }

    @After
    fun tearDown() = Screen.finishAll()

    /**
     * `email` is passed through to `signIn`, so the account starts with that address; the default
     * is an empty address.
     */
    private fun openAccountAndSafe(email: String = ""): AGAccountAndSafeActivity {
        AccountUi.signIn(phone, email = email)
        AccountUi.openAccountPage()
        // `scrollTo` runs inside `waitFor` because it returns false until the page has a
        // scrollable list.
        assertTrue(Screen.waitFor { AccountUi.scrollTo(s(R.string.account_and_safe)) })
        assertTrue(AccountUi.tap(s(R.string.account_and_safe)))
        val page = Screen.follow() as AGAccountAndSafeActivity
        // The "modify phone" row appearing shows that the page's content has rendered.
        assertTrue(Screen.waitFor { Screen.texts().contains(s(R.string.modify_phone)) })
        return page
    }

    @Test
    fun changesThePhoneNumberWithACodeSentToIt() {
        openAccountAndSafe()
        assertTrue(AccountUi.tap(s(R.string.modify_phone)))
        // The modify page is kept so that its closing can be checked after submitting.
        val modify = Screen.follow()!!
        // A number another account has gets no code.
        val taken = "13700000008"
        // A second account already holds `taken`, so the server should refuse to send a code to
        // it.
        Backend.withState { Accounts.create(phone = taken, areaCode = "86") }
        assertTrue(AccountUi.enter(s(R.string.phone_number), taken))
        assertTrue(AccountUi.tap(s(R.string.send_code)))
        assertTrue(Screen.waitFor { ShadowToast.getTextOfLatestToast() == s(R.string.phone_number_registered) })
        // No code is recorded for the taken number, so the refusal came before any SMS was sent.
        assertNull(Backend.smsCode(taken))

        val newPhone = "13700000009"
        // Field 1 still holds the taken number; `setField` replaces that text instead of adding to
        // it.
        AccountUi.setField(1, newPhone)
        assertTrue(AccountUi.tap(s(R.string.send_code)))
        assertTrue(Screen.waitFor { Backend.smsCode(newPhone) != null })
        assertTrue(AccountUi.enter(s(R.string.verification_code), Backend.smsCode(newPhone)!!))
        assertTrue(AccountUi.tap(s(R.string.modify)))
        assertTrue(Screen.waitFor { modify.isFinishing })
        // Looking the user up by the new number proves the server record changed; the next line
        // checks the app's local copy.
        assertEquals(newPhone, AccountUi.user(newPhone).phone)
        assertEquals(newPhone, AGV2UserUtils.getLoginPhone())
    }

    @Test
    fun changesTheEmailAddressWithACodeSentToIt() {
        openAccountAndSafe(email = "old@example.com")
        assertTrue(AccountUi.tap(s(R.string.modify_email)))
        val modify = Screen.follow()!!
        assertTrue(AccountUi.enter(s(R.string.email), "new@example.com"))
        assertTrue(AccountUi.tap(s(R.string.send_code)))
        assertTrue(Screen.waitFor { Backend.emailCode("new@example.com") != null })
        assertTrue(AccountUi.enter(s(R.string.verification_code), Backend.emailCode("new@example.com")!!))
        assertTrue(AccountUi.tap(s(R.string.modify)))
        assertTrue(Screen.waitFor { modify.isFinishing })
        assertEquals("new@example.com", AccountUi.user(phone).email)
        assertEquals("new@example.com", AGV2UserUtils.getLoginEmail())
    }

    @Test
    fun aForgottenPasswordIsResetAndTheNewOneSignsIn() {
        openAccountAndSafe()
        assertTrue(AccountUi.tap(s(R.string.forget_password)))
        val reset = Screen.follow()!!
        assertTrue(AccountUi.enter(s(R.string.phone_number), phone))
        assertTrue(AccountUi.tap(s(R.string.send_code)))
        assertTrue(Screen.waitFor { Backend.smsCode(phone) != null })
        assertTrue(AccountUi.enter(s(R.string.verification_code), Backend.smsCode(phone)!!))
        assertTrue(AccountUi.enter(s(R.string.please_input_new_password), "brandnew2"))
        assertTrue(AccountUi.tap(s(R.string.reset_password)))
        assertTrue(Screen.waitFor { reset.isFinishing })

        // The repository is called directly, outside the UI, to test the server's password check
        // on its own.
        val repository = AGBottomRepository()
        // The new password yields code 20000 and the replaced one 40000, so the reset changed the
        // stored password.
        assertEquals(20000, runBlocking { repository.loginByPwd(phone, "brandnew2", "86") }.code)
        assertEquals(40000, runBlocking { repository.loginByPwd(phone, "secret1", "86") }.code)
    }

    @Test
    fun cancellingTheAccountSignsOut() {
        val page = openAccountAndSafe()
        // The delete entry lies below the visible part of the list.
        assertTrue(AccountUi.scrollTo(s(R.string.delete_account)))
        assertTrue(AccountUi.tap(s(R.string.delete_account)))
        // A debug build skips typing the confirmation phrase.
        assertTrue(AccountUi.tap(s(R.string.ok)))
        assertTrue(Screen.waitFor { page.isFinishing })
        // The token is emptied locally, and the server marks the user deleted.
        assertTrue(TokenManager.getToken().isEmpty())
        assertTrue(AccountUi.user(phone).deleted)
    }
}
