/*
 * Opens both of the points page's entries to the activity list. It checks that each entry lists
 * only its own activities from the server, and that tapping an activity starts a VIEW intent on
 * the server's H5 link for it.
 */
package com.norbelia.total

import android.content.Intent
import com.norbelia.text.Screen
import com.norbelia.total.activity.jutuike.JutuikeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Backend

/** J28: the points page's entries open the activity list from the server; an activity opens its link. */
@RunWith(RobolectricTestRunner::class)
class VipJutuikeTest {
    @After
    fun tearDown() = Screen.finishAll()

    @Test
    fun entryListsItsActivitiesAndOneOpensItsLink() {
        val hub = VipKit.pointsHub()
        // The entry's name comes from the server, so waiting for it also makes sure the entries
        // have loaded before the click.
        Screen.waitFor { hub.binding.tvJutuikeChwlName.text == "Membership cards" }
        hub.binding.cvJutuikeChwl.performClick()
        Screen.follow() as JutuikeActivity
        Screen.waitFor { "Video membership card" in Screen.texts() }
        assertTrue(Screen.texts().containsAll(listOf("Video membership card", "Music membership card")))
        // This activity belongs to the other entry, so its absence shows that the list is filtered
        // by entry.
        assertFalse("Food delivery coupons" in Screen.texts())

        hub.binding.cvJutuikeMember.performClick()
        Screen.follow() as JutuikeActivity
        val all = listOf("All coupons", "Food delivery coupons", "Ride discounts")
        Screen.waitFor { Screen.texts().containsAll(all) }
        assertTrue(Screen.texts().toString(), Screen.texts().containsAll(all))
        Screen.click("Food delivery coupons")
        // Gives the tap's link request time to finish before the started activity is read.
        Screen.waitFor(3000)
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // Only the link's path is checked; whatever follows the "?" may vary.
        assertTrue(opened.dataString!!.startsWith(Backend.baseUrl + "jutuike/h5/1?"))
    }
}
