/*
 * Exercises sign-in and registration driven through the account page, the login page and its
 * bottom sheet, against server state that is reset before each test. Each test drives the sheet
 * through the AccountUi helpers and reads the codes the server recorded from Backend instead of
 * from the screen. It then checks the stored sign-in through TokenManager and AGV2UserUtils, or
 * through the login page finishing. Server reads go through Backend.withState. Two tests also wrap
 * UI steps in it, where their inline comments say the server's answer is held back until the block
 * ends.
 */
package com.norbelia.total

import android.content.ClipData
import android.content.ClipboardManager
import com.norbelia.text.Screen
import com.norbelia.total.AccountUi.s
import com.norbelia.total.activity.AGLoginActivity
import com.norbelia.total.activity.SetPasswordActivity
import com.norbelia.total.bean.ThirdParty
import com.norbelia.total.bean.TokenManager
import com.norbelia.total.bottomsheet.AGLoginBottomSheetDialog
import com.norbelia.total.bottomsheet.AGLoginEmailBottomSheetDialog
import com.norbelia.total.utils.AGBottomDialogUtils
import com.norbelia.total.repository.AGBottomRepository
import com.norbelia.total.utils.AGV2UserUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import server.Accounts
import server.Backend
import server.InviteRoutes

/** J17: signing in and registering from the account page, through the login page and its sheet. */
@RunWith(RobolectricTestRunner::class)
class AccountLoginTest {
    /**
     * The number that openSmsSheet enters and that Backend.smsCode and AccountUi.user look up, so
     * a test's server records and its screen match.
     */
    private val phone = "13900000002"

    @Before
    fun setUp() {
        // Clears accounts and sent codes from earlier tests, so counts such as the two users after
        // an invited registration come out exact.
        Backend.reset()
    }

    /**
     * Closing every screen after each test lets the next test's window counts and texts start from
     * its own pages.
     */
    @After
    fun tearDown() = Screen.finishAll()

    /** The account page's sign-in card opens the login page; its phone-or-email button opens the sheet. */
    private fun openSheet(): AGLoginActivity {
        val login = AccountUi.openLoginPage()
        // Waits for the button text before tapping it, so the tap is not tried before the page
        // shows it.
        assertTrue(Screen.waitFor { Screen.texts().contains(s(R.string.phone_or_email_login)) })
        assertTrue(AccountUi.tap(s(R.string.phone_or_email_login)))
        // This subtitle appearing is the sign that the sheet opened. The wrong-password test
        // enters a password right after this without switching modes.
        assertTrue(Screen.waitFor { Screen.texts().contains(s(R.string.password_login_subtitle)) })
        return login
    }

    /** The sheet in SMS mode with this test's number entered and the agreement ticked. */
    private fun openSmsSheet(): AGLoginActivity {
        val login = openSheet()
        // Switches the sheet to SMS mode before the number goes in, since the number field is
        // entered after the switch.
        assertTrue(AccountUi.tap(s(R.string.sms_login)))
        assertTrue(AccountUi.enter(s(R.string.please_input_phone_or_email), phone))
        AccountUi.tickAgree()
        return login
    }

    @Test
    fun registerWithCodeAndPasswordSignsIn() {
        // A friend's invite code, copied from the friend's invite page: the sheet takes it from the clipboard.
        val inviter = Backend.withState { Accounts.create(phone = "13900000009") }
        val code = Backend.withState { InviteRoutes.codeOf(inviter) }
        // Put on the clipboard before the sheet opens, so the code is already there when
        // registration runs.
        RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("invite", code))
        val login = openSheet()
        assertTrue(AccountUi.tap(s(R.string.register_new_account)))
        assertTrue(AccountUi.enter(s(R.string.please_input_phone_or_email), phone))
        assertTrue(AccountUi.tap(s(R.string.send)))
        // Polls until the send request has reached the server and it has recorded a code for this
        // number.
        assertTrue(Screen.waitFor { Backend.smsCode(phone) != null })
        assertTrue(AccountUi.enter(s(R.string.please_input_verity_code), Backend.smsCode(phone)!!))
        assertTrue(AccountUi.enter(s(R.string.please_set_password), "secret1"))
        AccountUi.tickAgree()
        // Presses the last node showing this label rather than the first.
        assertTrue(AccountUi.tapLast(s(R.string.register)))

        // The login page finishing is the success signal. The token, phone and password flag are
        // checked only after it.
        assertTrue(Screen.waitFor { login.isFinishing })
        assertTrue(TokenManager.getToken().isNotEmpty())
        assertEquals(phone, AGV2UserUtils.getLoginPhone())
        assertTrue(AGV2UserUtils.getLoginParams()!!.hasPassword())
        // The inviter plus the newly registered user.
        assertEquals(2, Backend.withState { Accounts.users.size })
        // Registration bound the code: both got the invite's VIP day.
        assertTrue(Backend.withState { Accounts.isVip(inviter) && Accounts.isVip(AccountUi.user(phone)) })
    }

    @Test
    fun anEmailRegistersOnlyWithTheCodeSentToIt() {
        val email = "ann@example.com"
        val login = openSheet()
        assertTrue(AccountUi.tap(s(R.string.register_new_account)))
        assertTrue(AccountUi.enter(s(R.string.please_input_phone_or_email), email))
        assertTrue(AccountUi.tap(s(R.string.send)))
        assertTrue(Screen.waitFor { Backend.emailCode(email) != null })
        val code = Backend.emailCode(email)!!
        // Picks a code sure to differ from the real one: if the server sent 111111, 222222 is
        // typed, otherwise 111111.
        assertTrue(AccountUi.enter(s(R.string.please_input_verity_code), if (code == "111111") "222222" else "111111"))
        assertTrue(AccountUi.enter(s(R.string.please_set_password), "secret1"))
        AccountUi.tickAgree()
        assertTrue(AccountUi.tapLast(s(R.string.register)))
        // An always-false condition makes this idle for the whole 1500 ms, so a sign-in from the
        // wrong code would have landed before the token is checked.
        Screen.waitFor(1500) { false }
        assertTrue(TokenManager.getToken().isEmpty())

        // Replaces only field 1 with the real code. The address and password entered earlier stay
        // as they are.
        AccountUi.setField(1, code)
        assertTrue(AccountUi.tapLast(s(R.string.register)))
        assertTrue(Screen.waitFor { login.isFinishing })
        assertEquals(email, AGV2UserUtils.getLoginEmail())
    }

    @Test
    fun wrongPasswordIsRefusedTheRightOneSignsIn() {
        // The account and its password exist before the page opens, so this is a sign-in and not a
        // registration.
        Backend.withState { Accounts.setPassword(Accounts.create(phone = phone, areaCode = "86"), "secret1") }
        val login = openSheet()
        assertTrue(AccountUi.enter(s(R.string.please_input_phone_or_email), phone))
        AccountUi.setField(1, "secret9")
        AccountUi.tickAgree()
        assertTrue(AccountUi.tap(s(R.string.login)))
        Screen.waitFor(1500) { false }
        assertTrue(TokenManager.getToken().isEmpty())
        // A refused password leaves the login page open as well as the token empty.
        assertFalse(login.isFinishing)

        AccountUi.setField(1, "secret1")
        assertTrue(AccountUi.tap(s(R.string.login)))
        assertTrue(Screen.waitFor { login.isFinishing })
        assertEquals(phone, AGV2UserUtils.getLoginPhone())
    }

    @Test
    fun smsCodeSignsInANewNumber() {
        val login = openSmsSheet()
        assertTrue(AccountUi.tap(s(R.string.send)))
        assertTrue(Screen.waitFor { Backend.smsCode(phone) != null })
        // A code typed to its full length signs in at once.
        assertTrue(AccountUi.enter(s(R.string.please_input_verity_code), Backend.smsCode(phone)!!))

        assertTrue(Screen.waitFor { TokenManager.getToken().isNotEmpty() })
        // single() also asserts that the code created exactly one account.
        assertEquals(phone, Backend.withState { Accounts.users.values.single().phone })
        // The new account has no password: the login page asks for one before it closes.
        assertTrue(Screen.waitFor { Screen.texts().contains(s(R.string.set_login_password_title)) })
        // Accepting the prompt finishes the login page and starts SetPasswordActivity, which
        // Screen.follow returns.
        assertTrue(AccountUi.tap(s(R.string.set_now)))
        assertTrue(Screen.waitFor { login.isFinishing })
        val set = Screen.follow() as SetPasswordActivity
        assertTrue(AccountUi.enter(s(R.string.please_set_password), "secret7"))
        assertTrue(AccountUi.enter(s(R.string.confirm_password), "secret8"))
        assertTrue(AccountUi.tap(s(R.string.confirm)))
        // Mismatched fields are refused with a toast, and the password page stays open for the
        // retry.
        assertEquals(s(R.string.passwords_do_not_match), ShadowToast.getTextOfLatestToast())
        // Field 1 is the confirmation. Making it match the first field lets confirm go through.
        AccountUi.setField(1, "secret7")
        assertTrue(AccountUi.tap(s(R.string.confirm)))
        assertTrue(Screen.waitFor { set.isFinishing })
        // Signs in through the repository with the new password, outside the UI, to show that the
        // server stored it.
        assertEquals(20000, runBlocking { AGBottomRepository().loginByPwd(phone, "secret7", "86") }.code)
    }

    @Test
    fun aCodeTypedDigitByDigitSignsInWithAllSixDigits() {
        openSmsSheet()
        assertTrue(AccountUi.tap(s(R.string.send)))
        assertTrue(Screen.waitFor { Backend.smsCode(phone) != null })
        val code = Backend.smsCode(phone)!!
        Backend.withState {                                      // the server answers only once the whole code is in
            assertTrue(AccountUi.enter(s(R.string.please_input_verity_code), code.take(4)))
            // Grows the field that holds the first four digits to the full code.
            assertTrue(Screen.type(code.take(4), code))
        }
        assertTrue(Screen.waitFor { TokenManager.getToken().isNotEmpty() })
    }

    /** Sheets the system recreates (e.g. on a rotation) have lost their callbacks: they close, and the page stays. */
    @Test
    fun accountSheetsRecreatedWithoutTheirCallbacksClose() {
        val login = AccountUi.openLoginPage()
        val windows = Screen.windows().size
        // Five sheets are opened over the login page, each adding one window, which the windows +
        // 5 check counts.
        AGBottomDialogUtils.showLogin(login, {})
        AGBottomDialogUtils.showBindPhone(login) {}
        AGBottomDialogUtils.showBindEmail(login) {}
        AGBottomDialogUtils.startBindWechat(login, ThirdParty()) {}
        AGLoginEmailBottomSheetDialog {}.show(login.supportFragmentManager, "email")
        Screen.idle()
        assertEquals(windows + 5, Screen.windows().size)
        // Recreation destroys this instance. The sheets come back without their callbacks and
        // close, so only the page's own windows remain.
        login.recreate()
        Screen.idle()
        // login still refers to the old, destroyed instance.
        assertTrue(login.isDestroyed)
        assertEquals(windows, Screen.windows().size)
    }

    @Test
    fun aPickedCountryCodeGoesWithTheNumber() {
        openSheet()
        assertTrue(AccountUi.tap(s(R.string.sms_login)))
        // The sheet's default country code, pressed to open the country picker.
        assertTrue(AccountUi.tap("+86"))
        assertTrue(AccountUi.enter("Search", "Germany"))                 // every country, found by its name
        assertTrue(Screen.waitFor { Screen.texts().containsAll(listOf("Germany", "+49")) })
        // With the list narrowed to Germany, typing 44 into that field brings up the +44 entry
        // that is pressed next.
        assertTrue(AccountUi.enter("Germany", "44"))
        assertTrue(AccountUi.tap("+44"))
        assertTrue(Screen.waitFor { Screen.texts().contains("+44") && !Screen.texts().contains("+86") })
        assertTrue(AccountUi.enter(s(R.string.please_input_phone_or_email), phone))
        AccountUi.tickAgree()
        assertTrue(AccountUi.tap(s(R.string.send)))
        assertTrue(Screen.waitFor { Backend.smsCode(phone) != null })
        assertTrue(AccountUi.enter(s(R.string.please_input_verity_code), Backend.smsCode(phone)!!))
        assertTrue(Screen.waitFor { TokenManager.getToken().isNotEmpty() })
        // The server stored the picked area code with the new account, not the default 86.
        assertEquals("44", AccountUi.user(phone).areaCode)
    }

    @Test
    fun aCodeSentAfterTheSheetClosedIsNoError() {
        val login = openSmsSheet()
        // The sheet is found by the tag equal to its class's simple name.
        val sheet = login.supportFragmentManager.findFragmentByTag(AGLoginBottomSheetDialog::class.java.simpleName) as AGLoginBottomSheetDialog
        // Clears earlier toasts, so only one caused by the late reply would be seen.
        ShadowToast.reset()
        Backend.withState {                                      // the server answers only after the sheet is closed
            assertTrue(AccountUi.tap(s(R.string.send)))
            sheet.dismiss()
            Screen.idle()
        }
        assertTrue(Screen.waitFor { Backend.smsCode(phone) != null })
        // Polls up to 1500 ms for any toast. The next line then requires that none appeared.
        Screen.waitFor(1500) { ShadowToast.getTextOfLatestToast() != null }
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
