package com.norbelia.total

import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import com.norbelia.text.Screen
import com.norbelia.text.activity.MainActivity
import com.norbelia.total.activity.AGAiChatActivity
import com.norbelia.total.activity.AGAiChatHistoryActivity
import com.norbelia.total.viewmodel.AGAiViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.Accounts
import server.AiRoutes
import server.Backend

/** J33: the AI chat, opened from the main menu's "AI assistant" item, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class Tools1AiChatTest {

    @Before
    fun setUp() = Backend.reset()

    @After
    fun tearDown() = Screen.finishAll()

    private fun model(chat: AGAiChatActivity) = ViewModelProvider(chat)[AGAiViewModel::class.java]

    private fun roots() = Screen.windows().flatMap(Screen::composeRoots)

    /** Types into the chat's input (its placeholder sits deep in the decoration box; a refused question stays in it, under the quota prompt) and sends. */
    private fun send(chat: AGAiChatActivity, text: String) {
        fun shows(n: SemanticsNode): Boolean =
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Type a message" } || n.children.any { shows(it) }
        val field = roots().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .first { it.config.getOrNull(SemanticsActions.SetText) != null &&
                (shows(it) || !it.config.getOrNull(SemanticsProperties.EditableText)?.text.isNullOrEmpty()) }
        assertTrue(field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text)))
        Screen.idle()
        assertTrue(Screen.click("Send"))
        assertTrue(Screen.idle(10000) { !model(chat).chatting.value })
    }


    /** Presses the last thing described as [label] on the chat screen: the newest message's button. */
    private fun clickLast(label: String): Boolean {
        val node = roots().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .lastOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(label) } ?: return false
        var n: SemanticsNode? = node
        while (n != null) {
            n.config.getOrNull(SemanticsActions.OnClick)?.action?.let { val done = it(); Screen.idle(); return done }
            n = n.parent
        }
        return false
    }

    /** Scrolls the chat's list (the top window's) to [index], as a swipe would. */
    private fun scrollTo(index: Int) {
        val list = roots().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .last { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
        assertTrue(list.config[SemanticsActions.ScrollToIndex].action!!.invoke(index))
        Screen.idle()
    }

    /** Presses the main screen's menu item titled "AI assistant" (App turns the AI entries on). */
    private fun openFromMenu(main: MainActivity): AGAiChatActivity {
        val menu = main._toolbar.menu
        val item = (0 until menu.size()).map(menu::getItem).single { it.title == main.getString(R.string.ai_assistant) }
        menu.performIdentifierAction(item.itemId, 0)
        return Screen.follow() as AGAiChatActivity
    }

    private fun answer(chat: AGAiChatActivity) = model(chat).messages.last().safeContent

    @Test
    fun pricedModelChargesPointsAndRefusesWithoutThem() {
        val phone = "13800000034"
        val chat = openFromMenu(Tools1Support.mainSignedIn(phone))
        assertTrue(Screen.idle { model(chat).models.isNotEmpty() })
        assertTrue(Screen.click("Select model"))
        assertTrue(Screen.click("echo-pro"))
        assertEquals("standin/echo-pro", model(chat).selectedModel.value.id)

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

    @Test
    fun messageActionsRoleAndHistory() {
        val app = RuntimeEnvironment.getApplication()
        val chat = openFromMenu(Tools1Support.mainSignedIn("13800000033"))
        assertTrue(Screen.idle { model(chat).models.isNotEmpty() })
        // The chosen model is kept from an earlier run: choose a free one.
        assertTrue(Screen.click("Select model"))
        assertTrue(Screen.click("echo-lite"))

        // An empty message is not sent.
        assertTrue(Screen.click("Send"))
        assertEquals("Please type a message", ShadowToast.getTextOfLatestToast())
        assertEquals(2, model(chat).messages.size)

        send(chat, "Hello there")
        assertTrue(answer(chat), answer(chat).contains("You asked: \"Hello there\""))

        // Regenerate, more concisely: the answer is replaced by one that followed the instruction.
        assertTrue(clickLast("Refresh"))
        assertTrue(Screen.click("Make it more concise"))
        assertTrue(Screen.idle(10000) { !model(chat).chatting.value })
        assertEquals(4, model(chat).messages.size)
        assertTrue(answer(chat), answer(chat).contains("Instruction: Answer again, more concisely."))
        assertTrue(Screen.waitFor { Screen.texts().contains(answer(chat)) })

        // Copy and share act on that answer.
        assertTrue(clickLast("Copy"))
        assertTrue(Screen.click("Copy as rich text"))
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals(answer(chat), clip.getItemAt(0).text.toString())
        assertTrue(clickLast("Share"))
        assertTrue(Screen.click("Share as plain text"))
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        assertEquals(answer(chat), chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        // The role is edited (a preset fills it in) and reaches the server with the next question.
        scrollTo(0)
        assertTrue(Screen.click("Edit role"))
        assertTrue(Screen.click("Translator"))
        assertTrue(Screen.click("OK"))
        val role = model(chat).messages[0].safeContent
        assertTrue(role, role.startsWith("You are a translator."))
        send(chat, "Bonjour")
        assertTrue(answer(chat), answer(chat).contains("Role: $role"))

        // The history lists the session; opening it hands it back to the chat, which loads its messages.
        val saved = Backend.withState { AiRoutes.sessions.values.single().messages.map { it.content } }
        assertEquals(listOf("Hello there", model(chat).messages[3].safeContent, "Bonjour", answer(chat)), saved)
        assertTrue(Screen.click("New chat"))
        assertEquals(2, model(chat).messages.size)
        assertTrue(Screen.click("Chat history"))
        val history = Screen.follow() as AGAiChatHistoryActivity
        // The chat's launcher asked for a result: the host neither records the caller nor hands the result back.
        shadowOf(history).setCallingActivity(chat.componentName)
        assertTrue(Screen.waitFor { Screen.texts().contains("Hello there") })
        assertTrue(Screen.click("Hello there"))
        assertTrue(history.isFinishing)
        shadowOf(chat).receiveResult(history.intent, shadowOf(history).resultCode, shadowOf(history).resultIntent)
        assertTrue(Screen.waitFor { model(chat).messages.size == 6 })
        assertEquals(saved, model(chat).messages.drop(2).map { it.safeContent })
        assertTrue(Screen.waitFor { Screen.texts().contains("Bonjour") })
    }
}
