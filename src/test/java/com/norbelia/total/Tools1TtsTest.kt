package com.norbelia.total

import com.norbelia.text.Screen
import com.norbelia.total.activity.tts.AGTTSActivity
import com.norbelia.total.net.module.AGNetModule
import com.norbelia.total.utils.AGTTSPointsUtils
import com.norbelia.total.utils.AGVipUtils
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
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
        assertTrue(Screen.waitFor { Screen.texts().contains("Narrator (male)") })
        return tts
    }

    private fun audio(): Map<String, ByteArray> = Backend.withState { HashMap(TtsRoutes.audio) }

    /** The file the player got, downloaded from the answer's audio URL. */
    private fun playedFile(): File = File(System.getProperty("java.io.tmpdir")).listFiles { f -> f.name.startsWith("tts_url_") }!!
        .filter { f -> played.contains(DataSource.toDataSource(f.absolutePath)) }.maxBy { it.lastModified() }

    /**
     * The text page fetches the points each time it shows, as on the way back from the timbre list:
     * its answer lands first, as it would in a user's pause, or it would overwrite the balance that
     * a synthesis sent right after it leaves.
     */
    private fun settle() {
        assertTrue(Screen.idle { AGNetModule.client.dispatcher.runningCallsCount() == 0 })
        Screen.idle(500) { false }
    }

    /** Lets the player's second of audio run out on the app's clock. */
    private fun playToEnd(tts: AGTTSActivity) {
        assertTrue(Screen.waitFor(10000) { tts.viewModel.isSpeaking.value })
        assertTrue(Screen.waitFor(10000) { !tts.viewModel.isSpeaking.value })
    }

    @Test
    @Config(qualifiers = "h1000dp")   // room for the whole timbre list and the script's synthesize row
    fun timbresSynthesisDialogueAndRefusals() {
        val phone = "13800000035"
        val tts = open(phone) { it.points = 20 }
        assertTrue(Screen.waitFor { Screen.texts().contains("Your points: 20") })

        // Another voice from the timbre list.
        assertTrue(Screen.click("Narrator (male)"))
        assertTrue(Screen.waitFor { Screen.texts().containsAll(listOf("Lively (female)", "Warm elder")) })
        assertTrue(Screen.click("Lively (female)"))
        assertEquals(101001L, tts.viewModel.currentTimbre.value!!.timbreId)

        // A text costs what the screen says; the answer's audio is fetched and played.
        assertTrue(Screen.waitFor { Screen.texts().contains("请输入要合成的文字") })
        assertTrue(Screen.type("", "Hello speech"))
        assertTrue(Screen.waitFor { Screen.texts().contains("12 characters, 5 points") })
        settle()
        assertTrue(Screen.click("朗读"))
        assertTrue(Screen.waitFor(10000) { Screen.texts().contains("Your points: 15") })
        assertEquals(15L, Tools1Support.user(phone).points)
        playToEnd(tts)
        assertArrayEquals(audio().getValue("tts1.mp3"), playedFile().readBytes())

        // Dialogue mode synthesizes each line and joins them into one file.
        assertTrue(Screen.click("多角色配音"))
        assertTrue(Screen.waitFor { Screen.click("Synthesize script") })
        assertTrue(Screen.waitFor(10000) { ShadowToast.getTextOfLatestToast() == "Script synthesized" })
        assertEquals(3, audio().size)
        assertEquals(5L, Tools1Support.user(phone).points)
        val merged = File(tts.viewModel.currentAudioFilePath.value)
        assertArrayEquals(audio().getValue("tts2.mp3") + audio().getValue("tts3.mp3"), merged.readBytes())   // the lines' audio, joined
        assertTrue(Screen.waitFor { Screen.click("Play script") })
        playToEnd(tts)
        assertTrue(played.contains(DataSource.toDataSource(merged.absolutePath)))

        // Too few points: refused, nothing charged; a blank text is refused before any request.
        assertTrue(Screen.click("简易模式"))
        assertTrue(Screen.waitFor { Screen.type("Hello speech", "x".repeat(50)) })
        assertTrue(Screen.waitFor { Screen.click("朗读") })
        assertTrue(Screen.waitFor(10000) { ShadowToast.getTextOfLatestToast()?.startsWith("Synthesis failed: not enough points") == true })
        assertEquals(5L, Tools1Support.user(phone).points)
        assertTrue(Screen.type("x".repeat(50), "   "))
        assertTrue(Screen.waitFor { Screen.click("朗读") })
        assertTrue(Screen.waitFor { ShadowToast.getTextOfLatestToast() == "Please input content" })
        assertEquals(3, audio().size)
    }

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
