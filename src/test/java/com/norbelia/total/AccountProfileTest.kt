/*
 * Checks the personal-information page reached from the account page's user card. It signs an
 * account in through the server, changes the nickname through the page's first field and checks
 * both the app's stored login data and the server's record. It then taps the avatar, catches the
 * gallery request the page starts, and hands back a small PNG as the gallery's result. Finally it
 * waits until the server holds the uploaded file under the user's new avatar key and the app shows
 * that key.
 */
package com.norbelia.total

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.norbelia.text.Screen
import com.norbelia.total.AccountUi.s
import com.norbelia.total.activity.AGPersonalInformationActivity
import com.norbelia.total.image.compat.Gallery
import com.norbelia.total.image.gallery.entity.ScanEntity
import com.norbelia.total.utils.AGV2UserUtils
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.Backend
import server.FileRoutes

/** J20: personal information, opened from the user card of the account page. */
@RunWith(RobolectricTestRunner::class)
class AccountProfileTest {
    private val phone = "13800000001"

    @Before
    fun setUp() {
        // Each test starts from an empty server, so the account `signIn` creates is the one that
        // `user(phone)` finds.
        Backend.reset()
    }

    @After
    fun tearDown() = Screen.finishAll()

    @Test
    fun nicknameAndAvatarChange() {
        AccountUi.signIn(phone)
        AccountUi.openAccountPage()
        // The card is found by the name the new account shows, `User10001`, which is also the
        // nickname until the change below.
        assertTrue(AccountUi.tap("User10001"))
        val page = Screen.follow() as AGPersonalInformationActivity
        assertTrue(Screen.waitFor { Screen.texts().contains("User10001") })

        // Field 0 is the nickname field; `setField` replaces its text.
        AccountUi.setField(0, "Ann")
        assertTrue(AccountUi.tap(s(R.string.modify)))
        // The app's cached login data is awaited first, so the server's nickname is read after the
        // save has completed.
        assertTrue(Screen.waitFor { AGV2UserUtils.getLoginParams()?.nickname == "Ann" })
        assertEquals("Ann", AccountUi.user(phone).nickname)

        // The avatar opens the gallery; the picked image is uploaded and becomes the avatar.
        assertTrue(AccountUi.tap(s(R.string.avatar_not_set)))
        // The gallery's start request is taken here; `receiveResult` below answers it with that
        // same intent.
        val gallery = shadowOf(page).nextStartedActivityForResult
        val image = File(page.cacheDir, "face.png").apply {
            // An 8×8 bitmap compressed to PNG gives a real image file for the upload to read.
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val picked = arrayListOf(ScanEntity(uri = Uri.fromFile(image), displayName = "face.png", mimeType = "image/png"))
        shadowOf(page).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra(Gallery.RESULT_ENTITIES, picked))
        // This step gets a longer wait of 8000 ms, because it covers both the upload and the
        // profile update.
        assertTrue(Screen.waitFor(8000) { AccountUi.user(phone).avatar.isNotEmpty() })
        val key = AccountUi.user(phone).avatar
        assertTrue(key.startsWith("image/avatar_user") && key.endsWith(".png"))
        // The avatar key must name a file the server actually stored.
        assertTrue(Backend.withState { FileRoutes.files.containsKey(key) })
        assertTrue(Screen.waitFor { AGV2UserUtils.getAvatar().contains("avatar_user") })
    }
}
