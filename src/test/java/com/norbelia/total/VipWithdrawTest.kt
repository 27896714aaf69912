/*
 * Covers the withdraw page opened from the points page. The first test binds an Alipay account,
 * applies for 3 and finds the application in the history with 3000 points taken. It then calls the
 * view model directly for another 3, which the 2000 points left can't cover. The second test
 * raises the server's minimum to 10 and reads the Compose apply button's semantics: the button
 * stays disabled at 5 and is enabled at 50.
 */
package com.norbelia.total

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.norbelia.text.Screen
import com.norbelia.total.activity.integral.WithDrawActivity
import com.norbelia.total.activity.integral.WithdrawHistoryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Backend
import server.WithdrawRoutes

/** J26: bind the account money goes to, apply for a withdrawal and see it in the history; more than the balance is refused. */
@RunWith(RobolectricTestRunner::class)
class VipWithdrawTest {
    @After
    fun tearDown() = Screen.finishAll()

    @Test
    fun bindApplyAndSeeTheHistory() {
        VipKit.pointsHub(points = 5000).binding.cvAiWithDraw.performClick()
        val page = Screen.follow() as WithDrawActivity
        Screen.waitFor { "绑定支付宝" in Screen.texts() }
        // Both fields start empty, so each is matched by its empty text; the account goes in
        // first, then the name.
        Screen.type("", "alice@example.com")
        Screen.type("", "Alice")
        Screen.click("绑定支付宝")
        Screen.waitFor { "Apply for withdrawal" in Screen.texts() }
        // The binding is checked on the server, not only by the page switching to the apply form.
        assertEquals("alice@example.com", Backend.withState { WithdrawRoutes.accounts[VipKit.user().id]!!.account })

        // The amount field starts at "1"; typing 3 gives the amount 3.0 that the history shows.
        Screen.type("1", "3")
        Screen.click("Apply for withdrawal")
        Screen.waitFor { "OK" in Screen.texts() }
        Screen.click("OK")
        // Waits for the history page to be started after the confirmation.
        Screen.waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        // 5000 - 3000 = 2000, so an amount of 3 costs 3000 points.
        assertEquals(2000L, VipKit.points())
        Screen.follow() as WithdrawHistoryActivity
        Screen.waitFor { "Under review" in Screen.texts() }
        assertTrue(Screen.texts().containsAll(listOf("Amount: 3.0", "Under review")))

        page.viewModel.withdraw(page, 3f)                        // 3000 points needed, 2000 left
        Screen.waitFor { VipKit.toast() == "not enough points" }
        assertEquals("not enough points", VipKit.toast())
        assertEquals(2000L, VipKit.points())
        // The refused request adds no application, so the user still has exactly one.
        assertEquals(1, Backend.withState { WithdrawRoutes.applications[VipKit.user().id]!!.size })
    }

    @Test
    fun anAmountUnderTheMinimumIsKeptWhileTyping() {
        val alipay = Backend.withState { WithdrawRoutes.methods.single() }
        Backend.withState { alipay.min_amount = 10 }             // the server's method asks for 10 at least
        // The minimum sits in the server's state, so finally puts it back to 1 even when an
        // assertion fails.
        try {
            val hub = VipKit.pointsHub(points = 100000)
            // The account is stored beforehand so the page opens on the apply form.
            Backend.withState { WithdrawRoutes.accounts[VipKit.user().id] = WithdrawRoutes.Account(1, alipay.id, "alice@example.com", "Alice") }
            hub.binding.cvAiWithDraw.performClick()
            Screen.follow() as WithDrawActivity
            // The wait also covers the amount field showing the minimum of 10 once the methods
            // have loaded.
            Screen.waitFor { "Apply for withdrawal" in Screen.texts() && "10" in Screen.texts() }
            assertTrue(Screen.type("10", "5"))                   // 50, typed digit by digit
            // 5 is below the minimum of 10, so the button stays disabled while the typed 5 is kept
            // rather than reset.
            assertFalse(applyEnabled())
            assertTrue(Screen.type("5", "50"))
            // 50 meets the minimum, so the button takes taps.
            assertTrue(applyEnabled())
        } finally {
            Backend.withState { alipay.min_amount = 1 }
        }
    }

    /** Whether the apply button takes taps (Compose marks a disabled button). */
    private fun applyEnabled(): Boolean = Screen.windows().flatMap { Screen.composeRoots(it) }
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        .first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Apply for withdrawal" } }
        .config.getOrNull(SemanticsProperties.Disabled) == null
}
