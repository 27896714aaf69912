/*
 * Tests document editing, the editor's AI assistant and sharing text into the app under
 * Robolectric. Each test resets the backend, stores the privacy flag so MainActivity opens
 * directly, and empties the notebook folder, so the notebook list shows only files the test
 * writes. The open helper stands in for the editor's web page: it takes the page's JavaScript
 * bridge from the WebView shadow and calls it as the page would, and it reads back the scripts the
 * fragment evaluates. File contents are checked after Screen.finishAll(), which makes the screens
 * save.
 */
package com.norbelia.text

import android.content.Intent
import com.norbelia.text.activity.DocumentActivity
import com.norbelia.text.activity.MainActivity
import com.norbelia.text.activity.ModernDocumentEditFragment
import com.norbelia.text.ui.hleditor.TextActions
import com.norbelia.text.util.AppSettings
import com.norbelia.total.bean.TokenManager
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Accounts
import server.Backend
import java.io.File

/** J05 edit a document, J06 the editor's AI assistant, J07 share into the app. */
@RunWith(RobolectricTestRunner::class)
class Text1DocumentTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var notebook: File

    @Before
    fun setUp() {
        Backend.reset()
        MMKV.defaultMMKV().encode("agree_privacy", true)
        // Deleting and recreating the folder gives every test an empty notebook, so
        // Screen.click(file.name) finds exactly one entry.
        notebook = AppSettings(app).notebookDirectory.apply { deleteRecursively(); mkdirs() }
    }

    @After
    fun tearDown() = Screen.finishAll()

    /** Opens [file] from the notebook page and lets the page report itself ready. */
    private fun open(file: File): Pair<ModernDocumentEditFragment, ModernDocumentEditFragment.EditorJsInterface> {
        // Opens the file by its name in the notebook list, then takes the single editor fragment;
        // single() fails if there are none or several.
        Screen.launch(MainActivity::class.java)
        Screen.click(file.name)
        val doc = Screen.follow() as DocumentActivity
        val fragment = doc.supportFragmentManager.fragments.filterIsInstance<ModernDocumentEditFragment>().single()
        val page = shadowOf(fragment.webview).getJavascriptInterface(ModernDocumentEditFragment.JS_INTERFACE_NAME)
            as ModernDocumentEditFragment.EditorJsInterface
        // The WebView loads no real page here, so the test reports readiness itself; the fragment
        // sends the content only after this call.
        page.onEditorReady()
        Screen.idle()
        return fragment to page
    }

    /**
     * Returns an empty string when no script has run, so contains checks fail instead of throwing.
     */
    private fun lastScript(f: ModernDocumentEditFragment) = shadowOf(f.webview).lastEvaluatedJavascript ?: ""

    @Test
    fun editTypeStatsActionsSearchReplaceAndSave() {
        val file = File(notebook, "doc.md").apply { writeText("alpha beta") }
        val (fragment, page) = open(file)
        // The content reaches the page as a quoted string literal inside the evaluated script.
        assertTrue(lastScript(fragment).contains("\"alpha beta\""))
        assertTrue("doc.md" in Screen.texts())
        // The status shows characters, then lines: "alpha beta" is 10 characters on 1 line.
        assertTrue(Screen.waitFor { app.getString(R.string.line_and_text_lenght, 10, 1) in Screen.texts() })

        // "alpha beta\ngamma" is 10 + 1 + 5 = 16 characters on 2 lines; selection 0 to 5 covers
        // "alpha".
        page.onContentChanged("alpha beta\ngamma")
        page.onSelectionChanged(0, 5)
        // Each change counts its lines off the main thread: let this one show before the next.
        assertTrue(Screen.waitFor { app.getString(R.string.line_and_text_lenght, 16, 2) in Screen.texts() })
        // Bold wraps the selection in two asterisks on each side, so the count rises from 16 to
        // 20.
        assertTrue(Screen.click(app.getString(R.string.modern_bar_bold)))
        assertEquals("**alpha** beta\ngamma", fragment.document.content)
        assertTrue(lastScript(fragment).contains("**alpha** beta"))
        assertTrue(Screen.waitFor { app.getString(R.string.line_and_text_lenght, 20, 2) in Screen.texts() })

        assertTrue(shadowOf(fragment.requireActivity() as android.app.Activity).clickMenuItem(R.id.text1_action_search_replace))   // the toolbar's search
        Screen.idle()
        Screen.type(app.getString(R.string.search), "beta")
        // "beta" occurs once, so the match counter is filled with ones.
        assertTrue(Screen.waitFor { app.getString(R.string.search_replace_matches_format, 1, 1, 1) in Screen.texts() })
        Screen.type(app.getString(R.string.replace_with), "delta")
        assertTrue(Screen.click(app.getString(R.string.replace_all)))
        assertEquals("**alpha** delta\ngamma", fragment.document.content)

        val bar = fragment.requireActivity().findViewById<android.view.ViewGroup>(R.id.modern_action_bar_container)
        (0 until bar.childCount).map { bar.getChildAt(it) }.first { it.contentDescription == app.getString(R.string.modern_bar_attach) }.performClick()
        Screen.idle()
        assertTrue(Screen.click(app.getString(android.R.string.ok)))      // no path or address: the dialog says it is needed
        // The newest window is the path dialog, whose URL field carries the error.
        val url = Screen.windows().last().findViewById<android.widget.EditText>(R.id.ui__select_path_dialog__url)
        assertEquals(app.getString(R.string.text1_path_empty), url.error.toString())
        assertTrue(Screen.click(app.getString(android.R.string.cancel)))

        Screen.finishAll()   // leaving writes the file at once
        assertEquals("**alpha** delta\ngamma", file.readText())
    }

    @Test
    fun regexReplaceOfOneMatchSeesItsLookaround() {
        // In "cat cats" the lookahead matches only the second "cat"; it consumes no characters, so
        // replacing that match keeps its "s" and gives "cat dogs".
        val (fragment, _) = open(File(notebook, "doc.md").apply { writeText("cat cats") })
        assertTrue(shadowOf(fragment.requireActivity() as android.app.Activity).clickMenuItem(R.id.text1_action_search_replace))
        Screen.idle()
        assertTrue(Screen.click(app.getString(R.string.search_replace_regex)))
        Screen.type(app.getString(R.string.search), "cat(?=s)")
        assertTrue(Screen.waitFor { app.getString(R.string.search_replace_matches_format, 1, 1, 1) in Screen.texts() })
        Screen.type(app.getString(R.string.replace_with), "dog")
        assertTrue(Screen.click(app.getString(R.string.replace)))
        assertEquals("cat dogs", fragment.document.content)
    }

    @Test
    fun documentTitleStaysWhenTheScreenIsRecreated() {
        val (fragment, _) = open(File(notebook, "doc.md").apply { writeText("alpha") })
        val doc = fragment.requireActivity() as DocumentActivity
        // The old instance is destroyed and the title is read from the newest window, belonging to
        // the new instance whose page has not called onEditorReady.
        doc.recreate()                 // e.g. a rotation; the new editor page has not reported ready yet
        Screen.idle()
        assertTrue(doc.isDestroyed)
        val title = Screen.windows().last().findViewById<android.widget.TextView>(R.id.note__activity__text_note_title)
        assertEquals("doc.md", title.text.toString())
    }

    @Test
    fun classicEditorOnTheTodoPageSavesItsActions() {
        val todo = AppSettings(app).todoFile.apply { writeText("buy milk") }
        val main = Screen.launch(MainActivity::class.java)
        // Selecting the to-do item in the bottom navigation shows the to-do page, which uses the
        // classic editor rather than the web page.
        main._bottomNav.selectedItemId = R.id.nav_todo
        Screen.idle()
        val page = main.pageFragment(MainActivity.PAGE_TODO) as com.norbelia.text.activity.DocumentEditFragment
        val editor = page._hlEditor
        // The editor fills the page beside a narrow fast-scroll column, whose percent shows only while dragging.
        val sidebar = page.requireView().findViewById<android.view.View>(R.id.fast_scroll_sidebar)
        assertTrue(sidebar.width < page._primaryScrollView.width / 4 && page._primaryScrollView.height > page.requireView().height / 2)
        assertTrue(!sidebar.findViewById<android.view.View>(R.id.tv_fast_scroll_percent).isShown)
        // Screen.type finds the field by the text it shows now and replaces it.
        assertTrue(Screen.type("buy milk", "buy milk\nbread"))
        // Putting the cursor at the end places it on the "bread" line, which done then marks.
        editor.setSelection(editor.length())
        assertTrue(Screen.click(app.getString(R.string.text1_action_done)))
        // "buy milk\n" is 9 characters, "x " 2, the date 10 and " bread" 6, giving the 27
        // characters on 2 lines checked below.
        val done = "buy milk\nx ${java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(java.util.Date())} bread"
        assertEquals(done, editor.text.toString())      // the completion date is on by default
        assertTrue(app.getString(R.string.line_and_text_lenght, 27, 2) in Screen.texts())
        Screen.finishAll()
        assertEquals(done, todo.readText())
    }

    @Test
    fun aiAssistantAnswersThroughTheServer() {
        // A token for a newly created account signs the app in, so the server answers the chat.
        TokenManager.setToken(Accounts.issueToken(Accounts.create(phone = "13800000001")))
        val file = File(notebook, "ai.md").apply { writeText("Some notes") }
        val (fragment, _) = open(file)
        assertTrue(Screen.click(app.getString(R.string.modern_bar_ai)))
        // Typing is retried inside the poll until the input field exists and shows the text, as
        // the assistant panel may not be ready on the first try.
        assertTrue(Screen.idle(3000) { Screen.type(app.getString(R.string.ai_input_placeholder), "Summarise"); "Summarise" in Screen.texts() })
        assertTrue(Screen.click(app.getString(R.string.text1_ai_send)))
        val appended = app.getString(R.string.text1_ai_append)
        // The message passed first is the list of visible texts, shown if the wait times out.
        assertTrue(Screen.texts().toString(), Screen.idle(5000) { appended in Screen.texts() })
        assertTrue(Screen.texts().any { it.startsWith("This is a stand-in answer") && "Summarise" in it })
        Screen.click(appended)
        // Appending puts the answer after a blank line below the existing content.
        assertTrue(fragment.document.content.startsWith("Some notes\n\nThis is a stand-in answer"))
    }

    @Test
    fun aiAssistantWithoutSignInShowsTheServersRefusal() {
        val file = File(notebook, "ai.md").apply { writeText("x") }
        val (fragment, _) = open(file)
        Screen.click(app.getString(R.string.modern_bar_ai))
        assertTrue(Screen.idle(3000) { Screen.type(app.getString(R.string.ai_input_placeholder), "Hi"); "Hi" in Screen.texts() })
        Screen.click(app.getString(R.string.text1_ai_send))
        assertTrue(Screen.texts().toString(), Screen.idle(5000) { "please sign in to chat" in Screen.texts() })
        // A refused request leaves the document unchanged.
        assertEquals("x", fragment.document.content)
    }

    /**
     * Builds the intent another app sends when sharing plain text, delivered straight to
     * DocumentActivity.
     */
    private fun share(text: String): DocumentActivity = Screen.launch(DocumentActivity::class.java,
        Intent(app, DocumentActivity::class.java).setAction(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text))

    @Test
    fun shareIntoQuickNoteTodoAndNewDocument() {
        val settings = AppSettings(app)
        settings.quickNoteFile.writeText("old note")
        settings.todoFile.writeText("task one")

        share("shared words")
        assertTrue("shared words" in Screen.texts())
        assertTrue(Screen.click(app.getString(R.string.text1_share_quicknote)))
        // Quick note: the shared text follows a blank line and ends with a line break, and the
        // quick note file then opens.
        assertEquals("old note\n\nshared words\n", settings.quickNoteFile.readText())
        assertEquals(settings.quickNoteFile, (Screen.follow() as DocumentActivity).document!!.file)

        share("  two \n\n three ")
        Screen.click(app.getString(R.string.text1_share_todo))
        // To do: each non-blank line is trimmed and added as its own line, so "  two \n\n three "
        // adds "two" and "three".
        assertEquals("task one\ntwo\nthree\n", settings.todoFile.readText())

        share("My title\nbody")
        Screen.click(app.getString(R.string.text1_share_new_document))
        // New document: the first line names the file "My title.md" and the whole text is its
        // content.
        assertEquals("My title\nbody", File(notebook, "My title.md").readText())
    }

    @Test
    fun textActionRules() {
        // With no end given the action works at a cursor; the !! fails the test if an action
        // returns null.
        fun edit(key: String, text: String, s: Int, e: Int = s) = TextActions.apply(key, text, s, e)!!
        // A second press of a marker takes it away again.
        assertEquals(TextActions.Edit("a **b** c", 4, 5), edit(TextActions.BOLD, "a b c", 2, 3))
        assertEquals("a b c", edit(TextActions.BOLD, "a **b** c", 4, 5).text)
        // Headings go one level deeper up to six, then off; to-do boxes go open, done, off.
        assertEquals("# t", edit(TextActions.HEADING, "t", 0).text)
        assertEquals("## t", edit(TextActions.HEADING, "# t", 0).text)
        assertEquals("t", edit(TextActions.HEADING, "###### t", 0).text)
        // Offset 3 is on the "y" line, so only that line gets the box.
        assertEquals("x\n- [ ] y", edit(TextActions.TODO, "x\ny", 3).text)
        assertEquals("- [x] y", edit(TextActions.TODO, "- [ ] y", 7).text)
        assertEquals("y", edit(TextActions.TODO, "- [x] y", 7).text)
        // Every selected line gets the prefix; blocks go on a line of their own.
        assertEquals("> a\n> b", edit(TextActions.QUOTE, "a\nb", 0, 3).text)
        assertEquals("> a\n> b\nc", edit(TextActions.QUOTE, "a\nb\nc", 0, 4).text)   // whole lines with their line break: not the next
        assertEquals("ab\n---\n", edit(TextActions.HR, "ab", 2).text)
        // Headings become nested links whose anchors are lower-cased with spaces turned into
        // dashes, so "B c" links to "#b-c".
        assertEquals("# A\n## B c\n- [A](#a)\n  - [B c](#b-c)\n", edit(TextActions.TOC, "# A\n## B c\n", 11).text)
    }
}
