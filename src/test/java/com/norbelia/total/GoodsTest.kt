package com.norbelia.total

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.norbelia.text.Screen
import com.norbelia.total.activity.express.ExpressActivity
import com.norbelia.total.activity.goods.GoodsDetailActivity
import com.norbelia.total.activity.order.AGOrderListActivity
import com.norbelia.total.activity.order.OrderDetailActivity
import com.norbelia.total.activity.receipt.ReceiptListActivity
import com.norbelia.total.utils.AGSettingPageUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Backend
import server.GoodsRoutes
import server.ReceiptRoutes

@RunWith(RobolectricTestRunner::class)
class GoodsTest {
    @After fun tearDown() = Screen.finishAll()

    /** The points page, opened from the main screen as its settings entry opens it. */
    private fun points(points: Long): Activity {
        val main = GoodsKit.start(points)
        AGSettingPageUtils.openIntegral(main)
        return Screen.follow()!!
    }

    /** Opens the page [id] of the points page starts, after its sign-in check. */
    private fun open(from: Activity, id: Int): Activity {
        from.findViewById<View>(id).performClick()
        return Screen.follow()!!
    }

    /** The gift list, then the Notebook's detail with its A5 variant chosen. */
    private fun notebook(sys: Activity): Activity {
        val gifts = open(sys, R.id.cvAiGift)
        assertTrue(Screen.waitFor { "Notebook" in GoodsKit.shown(gifts) })
        assertTrue(Screen.click("Notebook"))
        val detail = Screen.follow()!!
        assertTrue(Screen.waitFor { "A5" in GoodsKit.shown(detail) })
        assertTrue(Screen.click("A5"))
        return detail
    }

    /** Fills AddConsigneeActivity [add] (the area from its picker), saves it and hands its result to [to]. */
    private fun consignee(add: Activity, to: Activity, name: String) {
        add.findViewById<EditText>(R.id.meAACName).setText(name)
        add.findViewById<EditText>(R.id.meAACPhone).setText("13900000000")
        add.findViewById<EditText>(R.id.meAACAddress).setText("Road 1")
        add.findViewById<View>(R.id.tvAreaValue).performClick()
        assertTrue(Screen.click(add.getString(android.R.string.ok)))
        add.findViewById<View>(R.id.tvSave).performClick()
        assertTrue(Screen.waitFor { add.isFinishing })
        GoodsKit.returnResult(add, to)
    }

    private fun pay(detail: Activity, placed: Boolean = false) {
        detail.findViewById<View>(R.id.tvPayIntegral).performClick()
        Screen.waitFor(if (placed) 10000 else 1000) { placed && Backend.withState { GoodsRoutes.orders.isNotEmpty() } }
    }

    /** Exchanges one Notebook A5 for Li Lei on its detail page, until the app asks for the order list. */
    private fun exchange(points: Long) {
        val detail = notebook(points(points))
        consignee(open(detail, R.id.tvReceiver), detail, "Li Lei")
        pay(detail, placed = true)
        assertTrue(Screen.waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null })
    }

    @Test
    fun j29ExchangeGiftForPoints() {
        exchange(5000)
        val order = Backend.withState { GoodsRoutes.orders.single() }
        assertEquals("Notebook", order.name)
        assertEquals("A5", order.sub_name)
        assertEquals("Li Lei", order.receipt_name)
        assertEquals(2000L, order.order_integral)
        assertEquals(3000L, GoodsKit.points())
        assertTrue(Screen.follow() is AGOrderListActivity)
    }

    @Test
    fun j29RefusedWithTooFewPointsOrNoAddress() {
        val detail = notebook(points(3000))
        // Two notebooks cost 4000 points: refused with the total, nothing spent.
        assertTrue(Screen.click("+"))
        pay(detail)
        assertTrue(String.format(detail.getString(R.string.point_not_enough_integral), 4000L) in Screen.texts())
        // The page reloads with one, which is affordable, but no address has been given.
        assertTrue(Screen.click(detail.getString(R.string.ui_ok)))
        pay(detail)
        assertEquals(detail.getString(R.string.receipt_not_set), GoodsKit.toast())
        assertTrue(Backend.withState { GoodsRoutes.orders.isEmpty() })
        assertEquals(3000L, GoodsKit.points())
        // The address row opens the address list to choose one.
        assertTrue(Screen.click("Ship to"))
        assertTrue(Screen.follow() is ReceiptListActivity)
    }

    @Test
    fun j29AVariantBackInStockLosesTheOutOfStockLook() {
        val detail = notebook(points(5000)) as GoodsDetailActivity
        val variants = detail.flowSingleTextAdapter.mDataList!!
        fun a5() = detail.findViewById<RecyclerView>(R.id.rvItems).children.map { it.findViewById<CheckBox>(R.id.itemtab) }.single { it.text == "A5" }
        val inStock = a5().currentTextColor
        detail.flowSingleTextAdapter.setData(variants.map { it.copy(stock = 0) })
        Screen.idle()
        assertNotEquals(inStock, a5().currentTextColor)
        detail.flowSingleTextAdapter.setData(variants)             // the same rows, bound again to items in stock
        Screen.idle()
        assertEquals(inStock, a5().currentTextColor)
    }

    @Test
    fun j30OrdersAndJ32Express() {
        exchange(5000)
        // Sent by the shop: it shows under all and pending receipt, not under to be delivered.
        Backend.withState { GoodsRoutes.ship(1) }
        val list = Screen.follow()!!
        assertTrue(Screen.waitFor { "Notebook" in GoodsKit.shown(list) })
        assertTrue(Screen.click(list.getString(R.string.to_be_delivered)))
        assertTrue(Screen.waitFor { list.getString(R.string.no_order_title) in GoodsKit.shown(list) })
        assertTrue(Screen.click(list.getString(R.string.pending_receipt)))
        assertTrue(Screen.waitFor { "Notebook" in GoodsKit.shown(list) })
        assertTrue(Screen.click("Notebook"))
        val detail = Screen.follow()!!
        assertTrue(detail is OrderDetailActivity)
        assertTrue(GoodsKit.shown(detail).any { it.startsWith("Li Lei,13900000000") })
        // J32: the order's parcel events.
        val express = open(detail, R.id.tvViewLogistics)
        assertTrue(express is ExpressActivity)
        assertTrue(Screen.waitFor { "Picked up by Post" in GoodsKit.shown(express) })
        express.finish(); Screen.idle()
        detail.findViewById<View>(R.id.tvReceiptGoods).performClick()
        assertTrue(Screen.waitFor { Backend.withState { GoodsRoutes.orders[0].status } == 3 })
        assertTrue(Screen.waitFor { detail.findViewById<View>(R.id.tvReceiptGoods).visibility == View.GONE })
    }

    @Test
    fun j31Addresses() {
        val list = open(points(0), R.id.btnAiShippingAddress)
        assertTrue(Screen.click(list.getString(R.string.add_shipping_address)))
        consignee(Screen.follow()!!, list, "Han Mei")
        assertTrue(Screen.waitFor { "Han Mei" in GoodsKit.shown(list) })
        // Editing: an empty name is refused, a new one is saved.
        assertTrue(Screen.click(list.getString(R.string.modify)))
        val edit = Screen.follow()!!
        edit.findViewById<EditText>(R.id.meAACName).setText("")
        edit.findViewById<View>(R.id.tvSave).performClick()
        assertEquals(edit.getString(R.string.please_enter_a_name), GoodsKit.toast())
        assertFalse(edit.isFinishing)
        edit.findViewById<EditText>(R.id.meAACName).setText("Han Meimei")
        edit.findViewById<View>(R.id.tvSave).performClick()
        assertTrue(Screen.waitFor { edit.isFinishing })
        GoodsKit.returnResult(edit, list)
        assertEquals(listOf("Han Meimei"), Backend.withState { ReceiptRoutes.receipts.map { it.name } })
        assertTrue(Screen.waitFor { "Han Meimei" in GoodsKit.shown(list) })
        assertTrue(Screen.click(list.getString(R.string.delete_consignee)))
        assertTrue(Screen.click(list.getString(android.R.string.ok)))
        assertTrue(Screen.waitFor { Backend.withState { ReceiptRoutes.receipts.isEmpty() } })
        assertTrue(Screen.waitFor { list.getString(R.string.no_receipt_title) in GoodsKit.shown(list) })
    }

    @Test
    fun j31AddressesPastTheFirstPageAfterADelete() {
        val sys = points(0)
        Backend.withState {                                      // 16 addresses: one more than a page
            (1..16L).forEach { ReceiptRoutes.receipts += ReceiptRoutes.Receipt(it, GoodsKit.user().id, "Receiver $it", "13900000000", "Road $it", 2, "Area") }
        }
        val list = open(sys, R.id.btnAiShippingAddress)
        assertTrue(Screen.waitFor { "Receiver 1" in GoodsKit.shown(list) })
        assertTrue(Screen.click(list.getString(R.string.delete_consignee)))     // the first one, not the default
        assertTrue(Screen.click(list.getString(android.R.string.ok)))
        assertTrue(Screen.waitFor { Backend.withState { ReceiptRoutes.receipts.size } == 15 })
        // Scrolled to the end, the list loads more: the address that moved up onto the first page shows too.
        assertTrue(Screen.waitFor { AccountUi.scrollTo("Receiver 16") })
    }
}
