package com.norbelia.total

import android.app.Activity
import com.norbelia.text.Screen
import com.norbelia.text.activity.MainActivity
import com.norbelia.total.bean.TokenManager
import com.norbelia.total.repository.AGBottomRepository
import com.norbelia.total.repository.AGUserRepository
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.AnGuoParams
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.Accounts
import server.Backend
import server.User

/** Helpers of the goods area's tests: a signed-in user with points, results handed back as Android does. */
object GoodsKit {
    const val PHONE = "13800000002"

    /** A fresh server, the agreement given, [PHONE] signed in through the test sign-in, holding [points]; the main screen. */
    fun start(points: Long = 0): Activity {
        Backend.reset()
        MMKV.defaultMMKV().encode("agree_privacy", true)
        runBlocking {
            TokenManager.setToken(AGBottomRepository().testLogin(PHONE).data.token)
            AGV2UserUtils.saveLoginParams(AGUserRepository().userInfo().data)
        }
        if (points > 0) Backend.withState { Accounts.addPoints(user(), points, "gift") }
        val main = Screen.launch(MainActivity::class.java)
        Screen.idle(3000) { AnGuoParams.getNetWorkParams() != null }
        return main
    }

    fun user(): User = Backend.withState { Accounts.byPhone(PHONE)!! }

    fun points(): Long = Backend.withState { user().points }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** Hands the result [from] set when it finished back to [to], which started it for a result. */
    fun returnResult(from: Activity, to: Activity) {
        val started = shadowOf(to).nextStartedActivityForResult
        shadowOf(to).receiveResult(started?.intent ?: from.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
        Screen.idle()
    }
}
