/*
 * Robolectric tests drive the main screen, the notebook browser, the launcher shortcuts and the
 * home-screen widget through the shared Screen helper, and check visible texts, files on disk and
 * the activities started. Each test starts from a reset backend, a stored privacy agreement and an
 * emptied notebook folder, so only the files a test writes are listed. tearDown finishes every
 * activity so no screen carries over into the next test. The private helpers find views by their
 * visible label. The widget test reads RemoteViews internals by reflection to replay a launcher
 * tap.
 */
package com.norbelia.text

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.norbelia.text.activity.DocumentActivity
import com.norbelia.text.activity.MainActivity
import com.norbelia.text.activity.openeditor.OpenEditorQuickNoteActivity
import com.norbelia.text.activity.openeditor.OpenEditorTodoActivity
import com.norbelia.text.util.AppSettings
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import other.writeily.widget.WrFilesWidgetService
import other.writeily.widget.WrMarkorWidgetProvider
import server.Backend
import java.io.File

/** J02 main screen, J04 notebook browser, J08 shortcuts, J09 widget. */
@RunWith(RobolectricTestRunner::class)
class Text1MainScreenTest {
    /**
     * A getter rather than a stored value, so each access reads the application Robolectric set up
     * for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var notebook: File

    @Before
    fun setUp() {
        Backend.reset()
        // Stored before any activity launches, so every screen in these tests sees the agreement
        // as already given.
        MMKV.defaultMMKV().encode("agree_privacy", true)
        // Deleting and then recreating gives each test an existing but empty notebook folder,
        // whatever an earlier test left there.
        notebook = AppSettings(app).notebookDirectory.apply { deleteRecursively(); mkdirs() }
    }

    @After
    fun tearDown() = Screen.finishAll()

    /**
     * Assertions go through resource strings so they follow the app's own wording rather than
     * hard-coded text.
     */
    private fun text(s: Int) = app.getString(s)

    @Test
    fun mainScreenPagesMenuStartTabAndExit() {
        File(notebook, "hello.md").writeText("# Hello")
        File(notebook, "sub").mkdirs()
        AppSettings(app).todoFile.writeText("buy milk")
        val main = Screen.launch(MainActivity::class.java)
        assertTrue("hello.md" in Screen.texts())
        Screen.idle()
        val about = main._toolbar.menu.findItem(com.norbelia.total.R.id.ag_menu_main_about)
        assertNotNull(about)
        // Runs the menu item as a tap would; Robolectric does not open the About screen but
        // records its intent, which nextStartedActivity then returns.
        main._toolbar.menu.performIdentifierAction(about.itemId, 0)        // the toolbar's menu item
        assertEquals(com.norbelia.total.activity.AGAboutActivity::class.java.name,
            shadowOf(app).nextStartedActivity?.component?.className)

        // Setting the selected item fires the bottom bar's listener as a tap does; idle lets the
        // pager and its fragment settle before the checks.
        main._bottomNav.selectedItemId = R.id.nav_todo
        Screen.idle()
        assertEquals(MainActivity.PAGE_TODO, main._viewPager.currentItem)
        assertTrue("buy milk" in Screen.texts())
        main._bottomNav.selectedItemId = R.id.nav_more
        Screen.idle()
        assertTrue(text(R.string.editor_specific_settings) in Screen.texts())

        // Back at the notebook's top folder goes to the exit popup.
        main._bottomNav.selectedItemId = R.id.nav_notebook
        Screen.idle()
        main.onBackPressedDispatcher.onBackPressed()
        Screen.idle()
        assertFalse(main.isFinishing)
        assertTrue(Screen.windows().any { it.findViewById<View?>(com.norbelia.total.R.id.rl_da_about) != null })
        assertTrue(Screen.click("Exit"))                                   // the popup's exit row
        assertTrue(main.isFinishing)
        Screen.finishAll()

        // The start-tab index is read at launch; with 2 stored, the relaunched screen must open on
        // the quick note page.
        MMKV.defaultMMKV().encode("CREATE_TABLE_INDEX", 2)
        val again = Screen.launch(MainActivity::class.java)
        assertEquals(MainActivity.PAGE_QUICKNOTE, again._viewPager.currentItem)

        // On another page back goes to the exit popup too; the notebook stays in its folder.
        again._bottomNav.selectedItemId = R.id.nav_notebook
        Screen.idle()
        // Entering the subfolder before switching pages is what lets the last assertion show that
        // a back press on another page leaves the notebook where it was.
        assertTrue(Screen.click("sub"))
        again._bottomNav.selectedItemId = R.id.nav_todo
        Screen.idle()
        again.onBackPressedDispatcher.onBackPressed()
        Screen.idle()
        assertTrue(Screen.windows().any { it.findViewById<View?>(com.norbelia.total.R.id.rl_da_about) != null })
        assertEquals("sub", again.notebookFragment()!!.currentFolder?.name)
    }

    @Test
    fun notebookFoldersCreateRenameInfo() {
        File(notebook, "sub").mkdirs()
        File(notebook, "sub/inner.txt").writeText("one two\nthree")
        val main = Screen.launch(MainActivity::class.java)

        assertTrue(Screen.click("sub"))
        assertTrue("inner.txt" in Screen.texts())
        // The ".." row climbs one level, so the subfolder's file must no longer be listed.
        assertTrue(Screen.click(".."))
        assertTrue("sub" in Screen.texts() && "inner.txt" !in Screen.texts())
        Screen.click("sub")
        // Inside a subfolder, back climbs to the parent instead of showing the exit popup.
        main.onBackPressedDispatcher.onBackPressed()
        Screen.idle()
        assertTrue("sub" in Screen.texts())

        // New file: an empty name is refused and the dialog stays.
        main._fab.performClick()
        Screen.idle()
        // Pressed while the name is still empty, the create button must leave the dialog open with
        // an error on the name field.
        assertTrue(Screen.click(text(R.string.text1_create_file)))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(text(R.string.text1_name_empty), nameField()?.error?.toString())
        // The first argument picks the field by what it shows; in the rename steps below, that is
        // the field's current content.
        Screen.type(text(R.string.text1_name), "note1")
        Screen.click(text(R.string.text1_create_file))
        // A bare name gets ".md" appended, and the new file is opened at once in the document
        // screen.
        assertTrue(File(notebook, "note1.md").isFile)
        val opened = Screen.follow() as DocumentActivity
        assertEquals(File(notebook, "note1.md"), opened.document!!.file)
        // Finishing and idling brings the main screen back to the top before the next dialog.
        opened.finish()
        Screen.idle()

        main._fab.performClick()
        Screen.idle()
        Screen.type(text(R.string.text1_name), "folder1")
        Screen.click(text(R.string.text1_create_folder))
        assertTrue(File(notebook, "folder1").isDirectory)
        assertTrue("folder1" in Screen.texts())

        // Rename through the long press: a taken name is refused, a free one renames.
        longPress(main, "note1.md")
        pick(text(R.string.text1_rename))
        // The taken name is the folder just created, so OK must leave the rename dialog showing.
        Screen.type("note1.md", "folder1")
        Screen.click(text(android.R.string.ok))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        Screen.type("folder1", "renamed.md")
        Screen.click(text(android.R.string.ok))
        assertTrue(File(notebook, "renamed.md").isFile && !File(notebook, "note1.md").exists())
        assertTrue("renamed.md" in Screen.texts())

        // "a b c\nd" has 7 characters, 2 lines and 4 words, the three values the info text below
        // is built from.
        File(notebook, "renamed.md").writeText("a b c\nd")
        longPress(main, "renamed.md")
        pick(text(R.string.text1_file_info))
        assertTrue(app.getString(R.string.text1_text_info_format, 7, 2, 4) in Screen.texts())

        // A folder's info shows its figures; the text figures' group is hidden.
        longPress(main, "folder1")
        pick(text(R.string.text1_file_info))
        val info = ShadowDialog.getLatestDialog() as AlertDialog
        val count = info.findViewById<TextView>(R.id.ui__fileinfodialog__size_description)!!
        // folder1 was created empty, so its item count reads 0.
        assertTrue(count.isShown && count.text.toString() == app.getString(R.string.text1_folder_item_count, 0))
        assertFalse(info.findViewById<View>(R.id.ui__fileinfodialog__textinfo_caption)!!.isShown)
    }

    /**
     * May return null when the latest dialog has no such field.
     */
    private fun nameField() = (ShadowDialog.getLatestDialog() as AlertDialog)
        .findViewById<android.widget.EditText>(R.id.new_file_dialog__name)

    private fun longPress(main: MainActivity, label: String) {
        // On a miss, throws with every text of the main window listed, so a failure shows what was
        // on screen.
        val view = all(main.window.decorView).firstOrNull { it is TextView && it.isShown && it.text.toString() == label }
            ?: throw AssertionError("$label not in " + Screen.texts(listOf(main.window.decorView)))
        var p: View? = view
        // A label usually sits inside its row, and the long-click listener is on an ancestor, so
        // the walk climbs parents until one is long-clickable.
        while (p != null && !p.isLongClickable) p = p.parent as? View
        p!!.performLongClick()
        Screen.idle()
    }

    /** Picks the entry [label] of the list dialog on top, as a tap on its row does. */
    private fun pick(label: String) {
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // first throws when no entry's text matches the label.
        val i = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == label }
        list.performItemClick(list.getChildAt(i), i, list.adapter.getItemId(i))
        Screen.idle()
    }

    private fun all(v: View): List<View> =
        listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    @Test
    fun shortcutsOpenQuickNoteAndTodo() {
        val settings = AppSettings(app)
        Screen.launch(OpenEditorQuickNoteActivity::class.java)
        // The shortcut activity starts the document screen; follow returns the activity that start
        // produced.
        val quick = Screen.follow() as DocumentActivity
        assertEquals(settings.quickNoteFile, quick.document!!.file)
        Screen.launch(OpenEditorTodoActivity::class.java)
        val todo = Screen.follow() as DocumentActivity
        assertEquals(settings.todoFile, todo.document!!.file)
        assertTrue(text(R.string.text1_action_done) in Screen.texts(listOf(todo.window.decorView)))   // the to-do editor's bar
    }

    @Test
    fun widgetListsNotebookFilesAndOpensOne() {
        File(notebook, "b.md").writeText("b")
        File(notebook, "a.txt").writeText("a")
        File(notebook, "folder").mkdirs()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Registers a widget instance for the provider, which the assertion below finds among that
        // provider's ids.
        val id = widgets.createWidget(WrMarkorWidgetProvider::class.java, R.layout.widget_layout)
        assertTrue(id in AppWidgetManager.getInstance(app).getAppWidgetIds(ComponentName(app, WrMarkorWidgetProvider::class.java)))

        // The factory is built directly and given onCreate by hand, as the widget's list service
        // would.
        val factory = WrFilesWidgetService.FilesFactory(app).apply { onCreate() }
        val rows = (0 until factory.count).map { i ->
            // The launcher marks the rows as a list's (a hidden flag), which lets them carry fill-in intents.
            val row = factory.getViewAt(i).apply { javaClass.getMethod("addFlags", Int::class.java).invoke(this, 2) }
            // apply inflates each RemoteViews row into a real view, with a FrameLayout as its
            // parent.
            android.widget.FrameLayout(app).apply { addView(row.apply(app, this)) }
        }
        // The folder is not listed, and a.txt comes before b.md although it was written after it.
        assertEquals(listOf("a.txt", "b.md"), rows.map { it.findViewById<TextView>(R.id.widget_note_title).text.toString() })

        // A tap: the launcher sends the list's template with the row's fill-in intent.
        val fillInId = app.resources.getIdentifier("fillInIntent", "id", "android")
        val response = rows[1].getChildAt(0).getTag(fillInId)
        val fillIn = response.javaClass.getDeclaredField("mFillIntent").apply { isAccessible = true }.get(response) as Intent
        // FLAG_NO_CREATE makes getActivity return null unless a matching PendingIntent already
        // exists, so the !! below checks that the widget registered its template under this
        // request code; FLAG_MUTABLE lets send merge in the fill-in intent.
        val template = android.app.PendingIntent.getActivity(app, id * 10 + 5, Intent(app, DocumentActivity::class.java),
            android.app.PendingIntent.FLAG_NO_CREATE or android.app.PendingIntent.FLAG_MUTABLE)
        // Sending with the row's intent merges its extras into the template, as a launcher does,
        // and that picks the file to open.
        template!!.send(app, 0, fillIn)
        val doc = Screen.follow() as DocumentActivity
        assertEquals(File(notebook, "b.md"), doc.document!!.file)
    }
}
