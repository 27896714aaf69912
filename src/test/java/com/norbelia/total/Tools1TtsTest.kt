package com.norbelia.total

import com.norbelia.text.Screen
import com.norbelia.total.activity.tts.AGTTSActivity
import com.norbelia.total.utils.AGTTSPointsUtils
import com.norbelia.total.utils.AGVipUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import server.Accounts
import server.Backend
import server.TtsRoutes

/** J34: text to speech, opened the way AGTTSPointsUtils opens it, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class Tools1TtsTest {
    /** What the media player was given to play. */
    private val played = mutableListOf<DataSource>()

    @Before
    fun setUp() {
        Backend.reset()
        ShadowMediaPlayer.setMediaInfoProvider { source -> played += source; ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    @After
    fun tearDown() = Screen.finishAll()

    private fun open(phone: String, prepare: (server.User) -> Unit): AGTTSActivity {
        val main = Tools1Support.mainSignedIn(phone, prepare)
        AGTTSPointsUtils.openTTSApp(main)
        val tts = Screen.follow() as AGTTSActivity
        assertTrue(Screen.idle { Screen.texts().contains("Narrator (male)") })
        return tts
    }

    private fun audio(): Map<String, ByteArray> = Backend.withState { HashMap(TtsRoutes.audio) }

    @Test
    fun pointsRuleForVipAndOthers() {
        // Not signed in counts as not VIP: a block of 20 characters costs 5, at least 5.
        assertEquals(0, AGTTSPointsUtils.calculateTTSPoints(0))
        assertEquals(5, AGTTSPointsUtils.calculateTTSPoints(1))
        assertEquals(5, AGTTSPointsUtils.calculateTTSPoints(20))
        assertEquals(15, AGTTSPointsUtils.calculateTTSPoints(45))
        assertFalse(AGTTSPointsUtils.isVipFreeEligible(10))

        // A VIP member: free up to 150 characters, then 2 per started block of the rest.
        val phone = "13800000036"
        val tts = open(phone) { Accounts.extendVip(it, 86400); it.points = 10 }
        assertTrue(AGVipUtils.isVip())
        assertEquals(0, AGTTSPointsUtils.calculateTTSPoints(150))
        assertEquals(2, AGTTSPointsUtils.calculateTTSPoints(151))
        assertEquals(4, AGTTSPointsUtils.calculateTTSPoints(171))
        assertTrue(AGTTSPointsUtils.isVipFreeEligible(150))
        assertFalse(AGTTSPointsUtils.isVipFreeEligible(151))
        assertFalse(AGTTSPointsUtils.isVipFreeEligible(0))

        // The server charges the same: nothing within the allowance, 4 points for 171 characters.
        tts.viewModel.handleActionReadText(tts, "v".repeat(150))
        assertTrue(Screen.idle(10000) { audio().size == 1 })
        assertEquals(10L, Tools1Support.user(phone).points)
        tts.viewModel.handleActionReadText(tts, "v".repeat(171))
        assertTrue(Screen.idle(10000) { audio().size == 2 })
        assertEquals(6L, Tools1Support.user(phone).points)
    }
}
