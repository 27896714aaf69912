package com.norbelia.total

import com.norbelia.text.Screen
import com.norbelia.total.utils.AGSettingPageUtils
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.Backend
import server.GoodsRoutes

@RunWith(RobolectricTestRunner::class)
class GoodsExploreTest {
    @After fun tearDown() = Screen.finishAll()

    private fun dump(tag: String) { Screen.idle(1500); println("== $tag toast=${GoodsKit.toast()}"); Screen.texts().forEach { println("   $it") } }
    private fun step(tag: String, block: () -> Unit) = try { block(); dump(tag) } catch (e: Throwable) { println("!! $tag: $e"); e.printStackTrace(System.out) }

    @Test
    fun explore() {
        val main = GoodsKit.start(points = 5000)
        lateinit var sys: android.app.Activity
        lateinit var integral: android.app.Activity
        lateinit var gifts: android.app.Activity
        lateinit var detail: android.app.Activity
        lateinit var add: android.app.Activity
        step("system") { AGSettingPageUtils.openIntegral(main); sys = Screen.follow()!!; println(sys) }
        step("integral") { sys.findViewById<android.view.View>(R.id.cvIntegral).performClick(); integral = Screen.follow()!!; println(integral) }
        step("gifts") { integral.findViewById<android.view.View>(R.id.tvExchangeGift).performClick(); gifts = Screen.follow()!!; println(gifts) }
        step("detail") { println(Screen.click("Notebook")); detail = Screen.follow()!!; println(detail) }
        step("variant") { println(Screen.click("A5")) }
        step("pay without address") { detail.findViewById<android.view.View>(R.id.tvPayIntegral).performClick() }
        step("receiver") { detail.findViewById<android.view.View>(R.id.tvReceiver).performClick(); add = Screen.follow()!!; println(add) }
        step("save empty") { add.findViewById<android.view.View>(R.id.tvSave).performClick() }
        step("area") { add.findViewById<android.view.View>(R.id.tvAreaValue).performClick() }
        step("area ok") { println(Screen.click(add.getString(android.R.string.ok))) }
        step("fill") {
            add.findViewById<android.widget.EditText>(R.id.meAACName).setText("Li Lei")
            add.findViewById<android.widget.EditText>(R.id.meAACPhone).setText("13900000000")
            add.findViewById<android.widget.EditText>(R.id.meAACAddress).setText("Road 1")
            add.findViewById<android.view.View>(R.id.tvSave).performClick()
            Screen.idle(3000) { add.isFinishing }
            println("finishing=${add.isFinishing}")
            GoodsKit.returnResult(add, detail)
        }
        step("pay") { detail.findViewById<android.view.View>(R.id.tvPayIntegral).performClick(); Screen.idle(3000); println("points=${GoodsKit.points()} orders=${Backend.withState { GoodsRoutes.orders.size }}") }
        lateinit var list: android.app.Activity
        step("orders") { list = Screen.follow()!!; println(list) }
        step("ship") { Backend.withState { GoodsRoutes.ship(1) }; println(Screen.click("Pending receipt")) }
        step("order detail") { println(Screen.click("Notebook")); val d = Screen.follow(); println(d) }
    }
}
