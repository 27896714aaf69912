package com.norbelia.total

import com.norbelia.text.Screen
import com.norbelia.text.activity.MainActivity
import com.norbelia.total.utils.AGLoginTestHelper
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertTrue
import server.Accounts
import server.Backend
import server.User

/** For the TTS tests: a later run of the app with a user signed in through the login page's test sign-in. */
object Tools1Support {

    /** Opens the main screen (privacy already agreed) and signs [phone] in; [prepare] sets the account up on the server first. */
    fun mainSignedIn(phone: String, prepare: (User) -> Unit = {}): MainActivity {
        MMKV.defaultMMKV().encode("agree_privacy", true)
        Backend.withState { prepare(Accounts.create(phone = phone, areaCode = "86")) }
        val main = Screen.launch(MainActivity::class.java)
        var done = false
        AGLoginTestHelper.directLogin(main, phone) { done = true }
        assertTrue(Screen.idle { done })
        return main
    }

    fun user(phone: String): User = Backend.withState { Accounts.byPhone(phone)!! }
}
