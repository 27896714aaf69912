package com.norbelia.total

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import com.norbelia.text.Screen
import com.norbelia.total.activity.AGAiChatActivity
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.viewmodel.AGAiViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.Accounts
import server.Backend

/** J33: the AI chat, opened from the account page's route, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class Tools1AiChatTest {

    @Before
    fun setUp() = Backend.reset()

    @After
    fun tearDown() = Screen.finishAll()

    private fun model(chat: AGAiChatActivity) = ViewModelProvider(chat)[AGAiViewModel::class.java]

    /** Types into the chat's input (its placeholder sits deep in the decoration box; a refused question stays in it, under the quota prompt) and sends. */
    private fun send(chat: AGAiChatActivity, text: String) {
        val roots = Screen.windows().mapNotNull { it as? ViewRootForTest ?: (it as? android.view.ViewGroup)?.let(::composeIn) }
        fun shows(n: SemanticsNode): Boolean =
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "AI input placeholder" } || n.children.any { shows(it) }
        val field = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .first { it.config.getOrNull(SemanticsActions.SetText) != null &&
                (shows(it) || !it.config.getOrNull(SemanticsProperties.EditableText)?.text.isNullOrEmpty()) }
        assertTrue(field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text)))
        Screen.idle()
        assertTrue(Screen.click("Send"))
        assertTrue(Screen.idle(10000) { !model(chat).chatting.value })
    }

    private fun composeIn(v: android.view.ViewGroup): ViewRootForTest? = (0 until v.childCount).firstNotNullOfOrNull {
        when (val c = v.getChildAt(it)) { is ViewRootForTest -> c; is android.view.ViewGroup -> composeIn(c); else -> null }
    }

    @Test
    fun pricedModelChargesPointsAndRefusesWithoutThem() {
        val phone = "13800000034"
        AGSettingPageUtils.openAI(Tools1Support.mainSignedIn(phone))
        val chat = Screen.follow() as AGAiChatActivity
        assertTrue(Screen.idle { model(chat).models.isNotEmpty() })
        // The model menu's popup keeps the test host's main looper busy: choose as its item does.
        model(chat).selectModel(model(chat).models.single { it.id == "standin/echo-pro" })

        // No points: the quota prompt, and no answer.
        send(chat, "Paid question")
        assertTrue(model(chat).quotaExceeded.value)
        assertTrue(Screen.texts().contains("Not enough points"))
        assertEquals("Paid question", model(chat).messages.last().safeContent)

        // With points the server's streamed answer shows and the points are charged.
        Backend.withState { Accounts.addPoints(Tools1Support.user(phone), 50, "test") }
        send(chat, "Paid question")
        val answer = model(chat).messages.last().safeContent
        assertTrue(answer, answer.contains("You asked: \"Paid question\""))
        assertTrue(Screen.idle { Screen.texts().contains(answer) })
        assertTrue(Tools1Support.user(phone).points in 1..49)
    }
}
