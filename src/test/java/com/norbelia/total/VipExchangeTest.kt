/*
 * Checks that exchanging points for VIP spends the plan's points and extends the VIP expiry, and
 * that a plan costing more than the balance leaves both the points and the expiry as they were.
 */
package com.norbelia.total

import com.norbelia.text.Screen
import com.norbelia.total.activity.integral.ExchangeVipActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J25: points buy VIP days at the plan's price in points; too few points are refused. */
@RunWith(RobolectricTestRunner::class)
class VipExchangeTest {
    @After
    fun tearDown() = Screen.finishAll()

    @Test
    fun pointsBuyVipDaysAndTooFewAreRefused() {
        VipKit.pointsHub(points = 30000).binding.btnAiExchangeVip.performClick()
        Screen.follow() as ExchangeVipActivity
        // The options show once the prices have loaded.
        assertTrue(Screen.waitFor { "Current points: 30000" in Screen.texts() && "3 months VIP  (25000 points)" in Screen.texts() })

        // Taken in seconds just before the exchange, so the expiry the server sets should land 90
        // days later, with a minute's slack for the time the exchange takes.
        val now = System.currentTimeMillis() / 1000
        assertTrue(Screen.click("3 months VIP  (25000 points)"))
        assertTrue(Screen.waitFor { "OK" in Screen.texts() })
        // The dialog's OK follows the option's tap at once, so the pause gets it past the
        // double-tap guard.
        VipKit.pause()
        Screen.click("OK")
        Screen.waitFor { "Current points: 5000" in Screen.texts() }
        assertEquals(5000L, VipKit.points())
        val expiry = VipKit.user().vipExpiry
        // For 3 months, 90 * 86400 = 7776000 seconds, so the accepted range is 7776000 to 7776060.
        assertTrue(expiry - now in 90L * 86400..90L * 86400 + 60)

        // Only 5000 points are left, below 88000, so this exchange must change neither the balance
        // nor the expiry read above.
        Screen.click("12 months VIP  (88000 points)")
        Screen.waitFor { "Not enough points: 88000 needed" in Screen.texts() }
        assertTrue("Not enough points: 88000 needed" in Screen.texts())
        Screen.click("OK")
        // Gives a wrongly sent exchange a second to reach the server before the balance is read.
        Screen.waitFor(1000)
        assertEquals(5000L, VipKit.points())
        assertEquals(expiry, VipKit.user().vipExpiry)
    }
}
