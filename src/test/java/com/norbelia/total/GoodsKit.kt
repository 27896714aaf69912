package com.norbelia.total

import android.app.Activity
import com.norbelia.text.Screen
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.IntegralUtils
import com.norbelia.total.net.JustOneNet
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
        val main = VipKit.start(points, PHONE)
        Screen.idle(3000) { AnGuoParams.getNetWorkParams() != null }
        // The balance the app keeps, refreshed as its start does for a signed-in user.
        JustOneNet.initIntegralInfo(main)
        check(Screen.waitFor { IntegralUtils.getIntegral() == points })
        return main
    }

    /** The text [activity]'s own window shows. */
    fun shown(activity: Activity): List<String> = Screen.texts(listOf(activity.window.decorView))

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
