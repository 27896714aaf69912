/*
 * Buys points on the purchase page opened from the points page. The first test orders the
 * 1000-point pack with WeChat pay. It checks that nothing is credited until VipKit.settle plays
 * the payment provider, then sees the new balance after onResume and the purchase in the history.
 * The second test switches packs under QR payment and checks that each pack gets its own order.
 */
package com.norbelia.total

import android.view.View
import com.norbelia.text.Screen
import com.norbelia.total.activity.integral.IntegralActivity
import com.norbelia.total.activity.integral.IntegralDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.Accounts
import server.Backend

/** J24: the points page buys points; once paid they raise the balance and show in the history. */
@RunWith(RobolectricTestRunner::class)
class VipPointsTest {
    @After
    fun tearDown() = Screen.finishAll()

    @Test
    fun boughtPointsRaiseTheBalanceOncePaidAndShowInTheHistory() {
        val hub = VipKit.pointsHub()
        hub.binding.cvIntegral.performClick()
        val buy = Screen.follow() as IntegralActivity
        // This pack is the one the server records as 1000 points, as asserted below.
        buy.mBinding.aiRadio2.performClick()
        buy.mBinding.aviRadioAppPay.performClick()
        buy.mBinding.aviRadioWechatPay.performClick()
        buy.mBinding.cbAgreeToTermsOfUse.isChecked = true
        buy.mBinding.tvPay.performClick()
        // The order exists once the pay tap has reached the server; single() then also checks that
        // exactly one order was made.
        Screen.waitFor { Backend.withState { Accounts.payOrders.isNotEmpty() } }
        val order = Backend.withState { Accounts.payOrders.single() }
        assertEquals(1000L, order.integral)
        assertEquals(0L, VipKit.points())                        // the SDK answered unpaid

        VipKit.settle(order)
        // Called by hand to reload the balance, as the page would when the user comes back from
        // paying.
        buy.onResume()
        Screen.waitFor { buy.mBinding.tvAIIntegral.text.toString() == "1000" }
        assertEquals("1000", buy.mBinding.tvAIIntegral.text.toString())

        buy.mBinding.ivHistory.performClick()
        Screen.follow() as IntegralDetailActivity
        // The history row shows the order's subject with the credited amount.
        Screen.waitFor { "+ 1000" in Screen.texts() }
        assertTrue(Screen.texts().containsAll(listOf(order.subject, "+ 1000")))
    }

    @Test
    fun anotherPackChosenUnderQrPaymentGetsItsOwnOrder() {
        VipKit.pointsHub().binding.cvIntegral.performClick()
        val buy = Screen.follow() as IntegralActivity
        buy.mBinding.cbAgreeToTermsOfUse.isChecked = true
        buy.mBinding.aiRadio2.performClick()
        buy.mBinding.aviRadioQRCodePay.performClick()           // QR payment: the order and its code are made at once
        Screen.waitFor { buy.mBinding.llQr.visibility == View.VISIBLE }
        // One order so far, for the 1000-point pack chosen before QR payment.
        assertEquals(listOf(1000L), Backend.withState { Accounts.payOrders.map { it.integral } })

        buy.mBinding.aiRadio25.performClick()                   // another pack: a new order, and its code
        Screen.waitFor { Backend.withState { Accounts.payOrders.size } == 2 && buy.mBinding.llQr.visibility == View.VISIBLE }
        // The first order is kept and a second one is added for the 5000-point pack.
        assertEquals(listOf(1000L, 5000L), Backend.withState { Accounts.payOrders.map { it.integral } })
        assertEquals(View.VISIBLE, buy.mBinding.llQr.visibility)
    }
}
