package com.norbelia.total

import android.app.Activity
import android.os.Looper
import com.norbelia.text.Screen
import com.norbelia.text.activity.MainActivity
import com.norbelia.total.activity.integral.IntegralSystemActivity
import com.norbelia.total.bean.TokenManager
import com.norbelia.total.repository.AGBottomRepository
import com.norbelia.total.repository.AGUserRepository
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.AnGuoParams
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import server.Accounts
import server.Backend
import server.PayOrder
import server.User
import server.VipRoutes

/** Helpers of the VIP area's tests: a later run (agreement given), a signed-in user, the server's view of them. */
object VipKit {
    const val PHONE = "13800000001"

    /** A fresh server, the agreement given, and [phone] signed in through the login page's test sign-in, holding [points]; the main screen. */
    fun start(points: Long = 0, phone: String = PHONE): Activity {
        Backend.reset()
        MMKV.defaultMMKV().encode("agree_privacy", true)
        runBlocking {
            TokenManager.setToken(AGBottomRepository().testLogin(phone).data.token)
            AGV2UserUtils.saveLoginParams(AGUserRepository().userInfo().data)
        }
        if (points > 0) Backend.withState { Accounts.addPoints(Accounts.byPhone(phone)!!, points, "gift") }
        return Screen.launch(MainActivity::class.java)
    }

    /** [start], then the points page as the main screen's settings entry opens it once the app's parameters are in. */
    fun pointsHub(points: Long = 0): IntegralSystemActivity {
        val main = start(points)
        Screen.waitFor { AnGuoParams.getNetWorkParams() != null }
        AGSettingPageUtils.openIntegral(main)
        return Screen.follow() as IntegralSystemActivity
    }

    /** A user's pause between two taps: past the double-tap guard, which reads the wall clock, and on the main looper's. */
    fun pause(ms: Long = 600) {
        Thread.sleep(ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    fun user(): User = Backend.withState { Accounts.byPhone(PHONE)!! }

    fun points(): Long = Backend.withState { user().points }

    fun isVip(): Boolean = Backend.withState { Accounts.isVip(user()) }

    /** The payment provider's part, which the server never plays: [order]'s user gets what it bought (its points, or the VIP plan of its price). */
    fun settle(order: PayOrder) = Backend.withState {
        val user = Accounts.users.getValue(order.userId)
        when (order.kind) {
            "integral" -> Accounts.addPoints(user, order.integral, order.subject)
            "vip" -> VipRoutes.grant(user, VipRoutes.plans.first { it.price == order.money })
        }
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
}
