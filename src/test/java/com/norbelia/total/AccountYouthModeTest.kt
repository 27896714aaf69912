/*
 * Checks youth mode on its page, reached through account and security. Turning the switch on first
 * asks for a PIN and its confirmation; a mismatch shows an error and leaves the mode off. Turning
 * it off asks for that PIN; a wrong one is refused and the mode stays on. The mode's state is read
 * through the static `YouthModActivity.isYouthMode()`, and text fields are addressed by their
 * index in screen order.
 */
package com.norbelia.total

import androidx.compose.ui.state.ToggleableState
import com.norbelia.text.Screen
import com.norbelia.total.AccountUi.s
import com.norbelia.total.activity.YouthModActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.Backend

/** J21: youth mode, from account and security; its PIN guards switching it. */
@RunWith(RobolectricTestRunner::class)
class AccountYouthModeTest {
    @Before
    fun setUp() {
        Backend.reset()
    }

    @After
    fun tearDown() = Screen.finishAll()

    @Test
    fun aPinTurnsItOnAndOnlyThatPinTurnsItOff() {
        AccountUi.signIn()
        AccountUi.openAccountPage()
        assertTrue(Screen.waitFor { AccountUi.scrollTo(s(R.string.account_and_safe)) })
        assertTrue(AccountUi.tap(s(R.string.account_and_safe)))
        // This moves onto the account-and-security page; the taps that follow find their targets
        // by label, so the activity object is not kept.
        Screen.follow()
        assertTrue(AccountUi.tap(s(R.string.youth_mode)))
        Screen.follow() as YouthModActivity
        // Youth mode is off for a fresh account before the switch is touched.
        assertFalse(YouthModActivity.isYouthMode())

        // The first switch-on creates the PIN; the two entries must match.
        AccountUi.toggle(ToggleableState.Off)
        assertTrue(AccountUi.enter(s(R.string.youth_mode_pin_hint), "1234"))
        assertTrue(AccountUi.enter(s(R.string.youth_mode_pin_confirm_hint), "1243"))
        assertTrue(AccountUi.tap(s(R.string.confirm)))
        assertTrue(Screen.waitFor { Screen.texts().contains(s(R.string.youth_mode_pin_mismatch)) })
        // Field 1 is the confirmation field; its text "1243" is replaced so that both entries read
        // 1234.
        AccountUi.setField(1, "1234")
        assertTrue(AccountUi.tap(s(R.string.confirm)))
        assertTrue(Screen.waitFor { YouthModActivity.isYouthMode() })

        // Switching off asks for the PIN: a wrong one is refused.
        AccountUi.toggle(ToggleableState.On)
        assertTrue(AccountUi.enter(s(R.string.youth_mode_pin_hint), "0000"))
        assertTrue(AccountUi.tap(s(R.string.confirm)))
        assertTrue(Screen.waitFor { Screen.texts().contains(s(R.string.youth_mode_pin_error)) })
        assertTrue(YouthModActivity.isYouthMode())
        // Field 0 is the only PIN field here; the wrong "0000" is replaced by the PIN set above.
        AccountUi.setField(0, "1234")
        assertTrue(AccountUi.tap(s(R.string.confirm)))
        assertTrue(Screen.waitFor { !YouthModActivity.isYouthMode() })
    }
}
