package com.norbelia.total

import com.norbelia.text.Screen
import com.norbelia.total.AccountUi.s
import com.norbelia.total.activity.AGLoginActivity
import com.norbelia.total.bean.TokenManager
import com.norbelia.total.utils.AGV2UserUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.Accounts
import server.Backend

/** J17: signing in and registering from the account page, through the login page and its sheet. */
@RunWith(RobolectricTestRunner::class)
class AccountLoginTest {
    private val phone = "13900000002"

    @Before
    fun setUp() = Backend.reset()

    @After
    fun tearDown() = Screen.finishAll()

    /** The account page's sign-in card opens the login page; its phone-or-email button opens the sheet. */
    private fun openSheet(): AGLoginActivity {
        AccountUi.openAccountPage()
        assertTrue(Screen.click(s(R.string.please_login)))
        val login = Screen.follow() as AGLoginActivity
        Screen.idle(3000) { Screen.texts().contains(s(R.string.phone_or_email_login)) }
        assertTrue(Screen.click(s(R.string.phone_or_email_login)))
        assertTrue(Screen.texts().contains(s(R.string.password_login_subtitle)))
        return login
    }

    @Test
    fun registerWithCodeAndPasswordSignsIn() {
        val login = openSheet()
        assertTrue(Screen.click(s(R.string.register_new_account)))
        assertTrue(Screen.type(s(R.string.please_input_phone_or_email), phone))
        assertTrue(Screen.click(s(R.string.send)))
        val code = Backend.smsCode(phone)
        assertNotNull(code)
        assertTrue(Screen.type(s(R.string.please_input_verity_code), code!!))
        assertTrue(Screen.type(s(R.string.please_set_password), "secret1"))
        AccountUi.tickAgree()
        assertTrue(Screen.click(s(R.string.register)))

        assertTrue(Screen.idle { login.isFinishing })
        assertTrue(TokenManager.getToken().isNotEmpty())
        assertEquals(phone, AGV2UserUtils.getLoginPhone())
        assertTrue(AGV2UserUtils.getLoginParams()!!.hasPassword())
        assertEquals(1, Backend.withState { Accounts.users.size })
    }

    @Test
    fun wrongPasswordIsRefusedTheRightOneSignsIn() {
        Backend.withState { Accounts.setPassword(Accounts.create(phone = phone, areaCode = "86"), "secret1") }
        val login = openSheet()
        assertTrue(Screen.type(s(R.string.please_input_phone_or_email), phone))
        AccountUi.setField(1, "secret9")
        AccountUi.tickAgree()
        assertTrue(Screen.click(s(R.string.login)))
        Screen.idle(2000)
        assertTrue(TokenManager.getToken().isEmpty())
        assertFalse(login.isFinishing)

        AccountUi.setField(1, "secret1")
        assertTrue(Screen.click(s(R.string.login)))
        assertTrue(Screen.idle { login.isFinishing })
        assertEquals(phone, AGV2UserUtils.getLoginPhone())
    }

    @Test
    fun smsCodeSignsInANewNumber() {
        val login = openSheet()
        assertTrue(Screen.click(s(R.string.sms_login)))
        assertTrue(Screen.type(s(R.string.please_input_phone_or_email), phone))
        AccountUi.tickAgree()
        assertTrue(Screen.click(s(R.string.send)))
        // A code typed to its full length signs in at once.
        assertTrue(Screen.type(s(R.string.please_input_verity_code), Backend.smsCode(phone)!!))

        assertTrue(Screen.idle { TokenManager.getToken().isNotEmpty() })
        assertEquals(phone, Backend.withState { Accounts.users.values.single().phone })
        // The new account has no password: the login page asks for one before it closes.
        assertTrue(Screen.idle { Screen.texts().contains(s(R.string.set_login_password_title)) })
        assertTrue(Screen.click(s(R.string.not_now)))
        assertTrue(Screen.idle { login.isFinishing })
    }
}
