package com.norbelia.total

import com.norbelia.total.bean.TokenManager
import com.norbelia.total.repository.AGBottomRepository
import com.norbelia.total.repository.AGUserRepository
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.text.Screen
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Accounts
import server.Backend
import androidx.compose.runtime.snapshots.Snapshot

/** Test helpers of the tools2 area (currency, more functions, scan). */
object Tools2Support {

    /** Signs [phone] in on the backend replacement through the app's repositories, VIP for [vipDays] days. */
    fun login(phone: String, vipDays: Long = 0) {
        val login = runBlocking { AGBottomRepository().testLogin(phone) }
        TokenManager.setToken(login.data.token)
        if (vipDays > 0) Backend.withState { Accounts.extendVip(Accounts.byPhone(phone)!!, vipDays * 86400) }
        AGV2UserUtils.saveLoginParams(runBlocking { AGUserRepository().userInfo() }.data)
    }

    /** Waits until every one of [texts] is on screen; fails naming what the screen shows instead. */
    fun assertShows(vararg texts: String) {
        if (!frames { Screen.texts().containsAll(texts.toList()) })
            throw AssertionError("${texts.toList() - Screen.texts().toSet()} not among ${Screen.texts()} toast=${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}")
    }

    /** Like Screen.waitFor a frame at a time, with state changes handed to Compose each pass. */
    fun frames(timeoutMs: Long = 5000, done: () -> Boolean): Boolean = Screen.waitFor(timeoutMs, 16) {
        Snapshot.sendApplyNotifications()
        done()
    }

    /** Forgets what the screens opened so far asked Android to start (e.g. the main screen's permission request). */
    fun forgetStarted() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
    }
}
