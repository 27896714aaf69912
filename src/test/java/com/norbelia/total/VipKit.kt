package com.norbelia.total

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import com.norbelia.text.Screen
import com.norbelia.text.activity.MainActivity
import com.norbelia.total.bean.TokenManager
import com.norbelia.total.repository.AGBottomRepository
import com.norbelia.total.repository.AGUserRepository
import com.norbelia.total.utils.AGV2UserUtils
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import server.Accounts
import server.Backend
import server.User

/** Helpers of the VIP area's tests: a later run (agreement given), a signed-in user, the server's view of them. */
object VipKit {
    const val PHONE = "13800000001"

    /** A fresh server, the agreement given, and [PHONE] signed in through the login page's test sign-in. */
    fun start(points: Long = 0): Activity {
        Backend.reset()
        MMKV.defaultMMKV().encode("agree_privacy", true)
        runBlocking {
            TokenManager.setToken(AGBottomRepository().testLogin(PHONE).data.token)
            AGV2UserUtils.saveLoginParams(AGUserRepository().userInfo().data)
        }
        if (points > 0) Backend.withState { Accounts.addPoints(user(), points, "gift") }
        return Screen.launch(MainActivity::class.java)
    }

    /** Lets the app's clock (frames, delays) and its background work run until [done] holds. */
    fun waitFor(timeoutMs: Long = 3000, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Screen.windows().forEach { layOut(it) }
            if (done()) return true
            Thread.sleep(10)
        }
        return done()
    }

    /**
     * Compose lays out a lazy list's new items when the window draws, and nothing draws here: what
     * a device's next frame does, Compose's own hook for tests does.
     */
    private fun layOut(v: View) {
        if (v is ViewRootForTest) v.measureAndLayoutForTest()
        if (v is ViewGroup) for (i in 0 until v.childCount) layOut(v.getChildAt(i))
    }

    /** A user's pause between two taps: the app's clock moves on past its double-tap guard. */
    fun pause(ms: Long = 600) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun user(): User = Backend.withState { Accounts.byPhone(PHONE)!! }

    fun points(): Long = Backend.withState { user().points }

    fun isVip(): Boolean = Backend.withState { Accounts.isVip(user()) }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
}
