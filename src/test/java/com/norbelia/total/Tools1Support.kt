package com.norbelia.total

import androidx.compose.ui.platform.AndroidUiDispatcher
import com.norbelia.text.Screen
import com.norbelia.text.activity.MainActivity
import com.norbelia.total.utils.AGLoginTestHelper
import com.tencent.mmkv.MMKV
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertTrue
import server.Accounts
import server.Backend
import server.User

/** For the TTS tests: a later run of the app with a user signed in through the login page's test sign-in. */
object Tools1Support {

    /** Opens the main screen (privacy already agreed) and signs [phone] in; [prepare] sets the account up on the server first. */
    fun mainSignedIn(phone: String, prepare: (User) -> Unit = {}): MainActivity {
        wakeComposeDispatcher()
        MMKV.defaultMMKV().encode("agree_privacy", true)
        Backend.withState { prepare(Accounts.create(phone = phone, areaCode = "86")) }
        val main = Screen.launch(MainActivity::class.java)
        var done = false
        AGLoginTestHelper.directLogin(main, phone) { done = true }
        assertTrue(Screen.idle { done })
        return main
    }

    /**
     * Robolectric empties the main looper between tests, so Compose's UI dispatcher (one per
     * process) may wait for ever on a post that was dropped: let it post again.
     */
    private fun wakeComposeDispatcher() {
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(main, false)
        }
        main.dispatch(EmptyCoroutineContext, Runnable {})
    }

    fun user(phone: String): User = Backend.withState { Accounts.byPhone(phone)!! }
}
