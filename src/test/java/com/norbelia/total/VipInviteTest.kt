/*
 * Opens the invite page from the withdraw page and checks that it shows the user's own code, a
 * count of zero and the number of friends still needed. It then checks that binding the user's own
 * code is refused, and that binding another account's code makes both accounts VIP.
 */
package com.norbelia.total

import com.norbelia.text.Screen
import com.norbelia.total.activity.AGInviteActivity
import com.norbelia.total.utils.AGPageUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.Accounts
import server.Backend
import server.InviteRoutes
import server.WithdrawRoutes

/** J27: the withdraw page's invite button opens the invite page with the user's code; binding a friend's code rewards both, once. */
@RunWith(RobolectricTestRunner::class)
class VipInviteTest {
    @After
    fun tearDown() = Screen.finishAll()

    @Test
    fun invitePageShowsTheCodeAndBindsAFriendsCodeOnce() {
        val main = VipKit.start()
        // The user has a withdrawal account stored on the server before the withdraw page opens.
        Backend.withState { WithdrawRoutes.accounts[VipKit.user().id] = WithdrawRoutes.Account(1, 1, "alice@example.com", "Alice") }
        AGPageUtils.openWithDraw(main)
        Screen.follow()
        Screen.waitFor { "Invite friends" in Screen.texts() }
        Screen.click("Invite friends")
        Screen.follow() as AGInviteActivity
        // The expected code is read from the server's state, so the page must show exactly what
        // the server holds for this user.
        val code = Backend.withState { InviteRoutes.codeOf(VipKit.user()) }
        Screen.waitFor { code in Screen.texts() }
        assertTrue(Screen.texts().containsAll(listOf(code, "Friends invited: 0", "6 more friends for permanent VIP")))

        // The field is found by what it shows: its hint at first, then the code typed here, which
        // is why the next typing starts from the code.
        Screen.type("Invite code", code)
        Screen.click("Bind invite code")
        Screen.waitFor { VipKit.toast() == "you cannot bind your own invite code" }
        assertEquals("you cannot bind your own invite code", VipKit.toast())

        // A second account, made on the server directly, supplies a code that isn't the user's.
        val friend = Backend.withState { Accounts.create(phone = "13900000002") }
        val friendCode = Backend.withState { InviteRoutes.codeOf(friend) }
        Screen.type(code, friendCode)
        Screen.click("Bind invite code")
        Screen.waitFor { "Invited with code $friendCode" in Screen.texts() }
        assertTrue(VipKit.isVip())
        assertTrue(Backend.withState { Accounts.isVip(friend) })
    }
}
