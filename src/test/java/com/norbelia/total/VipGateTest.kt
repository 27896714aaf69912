/*
 * Drives the editor settings page's VIP-gated "Underline hex color codes" option through its
 * unlock prompt. One test pays with points and is then refused when too few remain; the other
 * claims the free VIP day, finds the gate open afterwards, and has a second claim refused.
 * openEditorSettings signs in through VipKit.start with the given points and follows to the
 * settings page. tapGated taps the option and waits for the prompt's Cancel, after which each test
 * picks its own way through the prompt.
 */
package com.norbelia.total

import com.norbelia.text.Screen
import com.norbelia.text.activity.setting.EditModeSettingActivity
import com.norbelia.text.util.PageUtils
import androidx.lifecycle.ViewModelProvider
import com.norbelia.total.activity.integral.IntegralActivity
import com.norbelia.total.viewmodel.AGVipTipsPopupWindowViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J23: a VIP-only editor option opens the unlock prompt; points pay for it, the free VIP day opens it once. */
@RunWith(RobolectricTestRunner::class)
class VipGateTest {
    @After
    fun tearDown() = Screen.finishAll()

    private fun openEditorSettings(points: Long = 0): EditModeSettingActivity {
        val main = VipKit.start(points)
        PageUtils.openEditModeSettingActivity(main)
        return Screen.follow() as EditModeSettingActivity
    }

    /** Taps the gated "Underline hex color codes" option and waits for the unlock prompt. */
    private fun tapGated(page: EditModeSettingActivity) {
        Screen.click("Underline hex color codes")
        Screen.waitFor { "Cancel" in Screen.texts() }
    }

    @Test
    fun pointsPayForTheOptionAndTooFewAreRefused() {
        val page = openEditorSettings(points = 400)
        tapGated(page)
        // Opening the prompt alone doesn't turn the option on; only a payment or VIP does.
        assertFalse(page.viewModel.colorUnderLine.value)
        Screen.click("Pay with points")
        Screen.waitFor { "Current points: 400" in Screen.texts() }
        Screen.click("Pay 300 points")
        Screen.waitFor { page.viewModel.colorUnderLine.value }
        assertTrue(page.viewModel.colorUnderLine.value)
        // 400 - 300 = 100 points are left after the first payment.
        assertEquals(100L, VipKit.points())

        tapGated(page)                                   // switching it back is gated too; 100 < 300
        Screen.click("Pay with points")
        Screen.waitFor { "Current points: 100" in Screen.texts() }
        Screen.click("Pay 300 points")
        // At 100 points the 300-point payment is refused with this toast and the points purchase
        // page is started, while the option and the balance stay unchanged.
        assertEquals(page.getString(R.string.integral_not_enough), VipKit.toast())
        assertEquals(IntegralActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        assertTrue(page.viewModel.colorUnderLine.value)
        assertEquals(100L, VipKit.points())
    }

    @Test
    fun freeDayOnceThenTheGateOpens() {
        // No points are given, so the free VIP day is the only way through the prompt.
        val page = openEditorSettings()
        tapGated(page)
        Screen.waitFor { "Get free VIP" in Screen.texts() }
        Screen.click("Get free VIP")
        Screen.waitFor { page.viewModel.colorUnderLine.value }
        assertTrue(page.viewModel.colorUnderLine.value)
        assertTrue(VipKit.isVip())

        // The user is VIP now, so this tap changes the option directly, turning it back off
        // without any payment.
        Screen.click("Underline hex color codes")                            // now VIP: the prompt reads the user again and lets it through
        Screen.waitFor { !page.viewModel.colorUnderLine.value }
        assertFalse(page.viewModel.colorUnderLine.value)

        // Asks the prompt's view model for the free day directly; the callback must not run
        // because the day was already taken above.
        ViewModelProvider(page)[AGVipTipsPopupWindowViewModel::class.java].getOneDayVipByTryOut { error("claimed twice") }
        Screen.waitFor { VipKit.toast() == "the free VIP day has been claimed already" }
        assertEquals("the free VIP day has been claimed already", VipKit.toast())
    }
}
