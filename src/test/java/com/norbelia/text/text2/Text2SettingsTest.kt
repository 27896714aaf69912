/*
 * Robolectric tests walk the editor's settings pages the way a user reaches them, from the
 * settings list on the More page. They check both the MMKV keys that are written and the effect on
 * the main screen and the editors. open reuses the settings list when it is still on screen and
 * otherwise opens it first; Screen.follow returns the activity each tap starts. Some tests keep a
 * MainActivity below the settings in an ActivityController: it is stopped while the settings show
 * and restarted by backToMain, so changes reach it through its restart and resume. tearDown
 * destroys that controller, finishes every screen and resets the default locale, which the
 * language test changes.
 */
package com.norbelia.text.text2

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.Gravity
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.norbelia.text.R
import com.norbelia.text.Screen
import com.norbelia.text.activity.ActionOrderActivity
import com.norbelia.text.activity.DocumentActivity
import com.norbelia.text.activity.DocumentEditFragment
import com.norbelia.text.activity.MainActivity
import com.norbelia.text.activity.setting.ColorSettingActivity
import com.norbelia.text.activity.setting.EditModeSettingActivity
import com.norbelia.text.activity.setting.GeneralSettingActivity
import com.norbelia.text.activity.setting.LookModeSettingActivity
import com.norbelia.text.activity.setting.MarkDownSettingActivity
import com.norbelia.text.activity.setting.OnlyTextSettingActivity
import com.norbelia.text.activity.setting.OtherSettingActivity
import com.norbelia.text.activity.setting.TodoTextSettingActivity
import com.norbelia.text.activity.setting.ToolbarCustomizationActivity
import com.norbelia.text.bean.ColorLightDark
import com.norbelia.text.ui.hleditor.HighlightingEditor
import com.norbelia.text.ui.hleditor.TextActions
import com.norbelia.text.util.AppSettings
import com.norbelia.text.util.MyAppColor
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import server.Backend
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** J10-J15: the editor's settings, opened from the More page as the app opens them. */
@RunWith(RobolectricTestRunner::class)
class Text2SettingsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val mmkv get() = MMKV.defaultMMKV()

    @Before
    fun setUp() {
        Backend.reset()
        mmkv.encode("agree_privacy", true)
    }

    @After
    fun tearDown() {
        // runCatching keeps a lifecycle step that fails on an already finished activity from
        // masking the test's own result.
        main?.let { runCatching { it.pause().stop().destroy() } }
        Screen.finishAll()
        // The language test switches the app to German, so the default is set back before the next
        // test.
        Locale.setDefault(Locale.US)
    }

    /** The main screen below the settings, kept as Android keeps it: stopped until back comes to it. */
    private var main: ActivityController<MainActivity>? = null

    /** Opens the settings list from the More page of a main screen that stays below it. */
    private fun settingsOverMain() {
        // Built through a controller rather than Screen.launch so the test can pause, stop and
        // restart it as Android would.
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main!!.get()._bottomNav.selectedItemId = R.id.nav_more
        Screen.idle()
        // Scrolls first because the entry can sit below the fold; && keeps the click from running
        // when the entry is not found.
        assertTrue(Text2Ui.scrollTo("Cloud and multi device sync") && Text2Ui.click("Cloud and multi device sync"))
        // Stopped before the settings come up, as Android stops an activity covered by a
        // full-screen one.
        main!!.pause().stop()
        Screen.follow()
    }

    /** Back from the settings to the main screen, which comes back on the page [navId]. */
    private fun backToMain(navId: Int): MainActivity {
        Screen.finishAll()
        // restart().resume() brings the main screen back through onRestart, onStart and onResume,
        // where it picks up the changed settings.
        main!!.restart().resume()
        main!!.get()._bottomNav.selectedItemId = navId
        Screen.idle()
        return main!!.get()
    }

    /** The page the settings list's entry [label] opens. */
    private fun open(label: String): Activity {
        // The list counts as still open when some window shows its "Essential" entry after
        // scrolling; otherwise it is opened first.
        if (Screen.windows().isEmpty() || Text2Ui.scrollTo("Essential").not()) text2OpenSettingsList()
        assertTrue(Text2Ui.scrollTo(label) && Text2Ui.click(label))
        // Fails with !! when the tap started no activity.
        return Screen.follow()!!
    }

    @Test
    fun j10_eachEntryOfTheListOpensItsPage() {
        text2OpenSettingsList()
        // linkedMapOf keeps insertion order, so the pages are opened in list order and a failure
        // names its label.
        val pages = linkedMapOf(
            "General" to GeneralSettingActivity::class.java, "Other" to OtherSettingActivity::class.java,
            "Basic color scheme" to ColorSettingActivity::class.java, "Edit mode" to EditModeSettingActivity::class.java,
            "View mode" to LookModeSettingActivity::class.java, "Markdown" to MarkDownSettingActivity::class.java,
            "todo.txt" to TodoTextSettingActivity::class.java, "Plain text" to OnlyTextSettingActivity::class.java,
        )
        for ((label, page) in pages) {
            val opened = open(label)
            assertEquals(label, page, opened.javaClass)
            // Finishing and idling returns to the list, so the next open finds it still showing.
            opened.finish()
            Screen.idle()
        }
    }

    @Test
    fun j11_startTabAndNotebookFolderReachTheMainScreen() {
        // A folder with one note, so moving the notebook there can be seen later when day1.md is
        // listed.
        val journal = File(app.filesDir, "Journal").apply { mkdirs() }
        File(journal, "day1.md").writeText("first day")
        open("General")

        assertTrue(Text2Ui.click("Start tab"))
        assertTrue(Text2Ui.click("To-do"))
        // Choosing To-do stores start-tab index 1, which the relaunch below must show as pager
        // page 1.
        assertEquals(1, mmkv.decodeInt("CREATE_TABLE_INDEX", 0))

        assertTrue(Text2Ui.click("Notebook"))                 // the notebook's save location: the folder picker
        assertTrue(Screen.click("Journal"))
        assertTrue(Screen.click("OK"))
        assertEquals(journal.absolutePath, AppSettings(app).notebookDirectory.absolutePath)
        assertTrue(Screen.texts().contains(journal.absolutePath))
        // A folder picked for the quick note does not become the note itself: the note's file is
        // QuickNote.md inside it.
        assertTrue(Text2Ui.click("Quick note"))                // a folder picked for the quick note holds its file
        assertTrue(Screen.click("Journal"))
        assertTrue(Screen.click("OK"))
        assertEquals(File(journal, "QuickNote.md"), AppSettings(app).quickNoteFile)

        Screen.finishAll()
        Screen.launch(MainActivity::class.java)              // may rebuild itself: the settings changed
        // Reads the pager from the topmost window instead of the launched activity, which a
        // rebuild would replace.
        val pager = Screen.windows().last().findViewById<androidx.viewpager.widget.ViewPager>(R.id.main__view_pager_container)
        assertEquals(1, pager.currentItem)
        assertTrue(Screen.texts().contains("day1.md"))
    }

    @Test
    fun j12_colourThemeAndViewModeAreStored() {
        open("View mode")
        assertTrue(Text2Ui.click("Open in view mode"))
        assertTrue(mmkv.decodeBool("PREF_KEY__IS_PREVIEW_FIRST", false))
        Screen.finishAll()

        // A to-do file with one Markdown link, so the editor later shows exactly one coloured
        // span.
        AppSettings(app).todoFile.apply { parentFile!!.mkdirs() }.writeText("see [plan](plan.md)")
        settingsOverMain()
        open("Basic color scheme")
        assertTrue(Text2Ui.scrollTo("Solarized") && Text2Ui.click("Solarized"))
        // The theme is stored as JSON; decoded, it must equal the Solarized entry of the theme
        // list.
        val stored = Gson().fromJson(mmkv.decodeString(MyAppColor.THEME_COLOR_KEY), ColorLightDark::class.java)
        val solarized = MyAppColor.THEME_COLOR_LIST.first { it.colorTitle == R.string.theme_name_solarized }
        assertEquals(solarized, stored)

        // Back on the main screen, the to-do page's classic editor shows the chosen scheme.
        val editor = backToMain(R.id.nav_todo).pageFragment(MainActivity.PAGE_TODO) as DocumentEditFragment
        assertEquals(app.getColor(solarized.colorBg), (editor._primaryScrollView.background as ColorDrawable).color)
        assertEquals(app.getColor(solarized.colorFg), editor._hlEditor.currentTextColor)
        // single fails unless the link is the only coloured span.
        val link = editor._hlEditor.text!!.getSpans(0, editor._hlEditor.length(), ForegroundColorSpan::class.java).single()
        assertEquals(app.getColor(solarized.linkColorRes), link.foregroundColor)
    }

    /** The to-do page's classic editor, opened from the main screen. */
    private fun todoPageEditor(): DocumentEditFragment {
        val main = Screen.launch(MainActivity::class.java)
        main._bottomNav.selectedItemId = R.id.nav_todo
        Screen.idle()
        return main.pageFragment(MainActivity.PAGE_TODO) as DocumentEditFragment
    }

    @Test
    fun j13_vipOptionsStayGatedAndFormatOptionsAreStored() {
        val tabWidth = "PREF_KEY__TAB_WIDTH_V2"
        val center = "PREF_KEY__EDITOR_START_EDITING_IN_CENTER"
        open("Edit mode")
        // Checks the stored keys, not only the screens: nothing may be written while the prompt is
        // shown.
        assertTrue(Text2Ui.slide(1, 8f))                       // tab width: a user without VIP is asked to open VIP
        assertTrue(Screen.texts(Screen.windows().takeLast(1)).contains("Get VIP to remove ads"))
        assertFalse(mmkv.containsKey(tabWidth))
        assertTrue(Screen.click("Cancel"))
        // Each gated switch brings up the same prompt; Cancel must leave its key unset or false.
        assertTrue(Text2Ui.click("Underline hex color codes"))
        assertTrue(Screen.click("Cancel"))
        assertFalse(mmkv.decodeBool("PREF_KEY__IS_HIGHLIGHTING_FOR_HEXCOLOR_ACTIVATED", false))
        assertTrue(Text2Ui.scrollTo("Center") && Text2Ui.click("Center"))
        assertTrue(Screen.click("Cancel"))
        assertFalse(mmkv.decodeBool(center, false))
        assertTrue(Text2Ui.click("Wrap words"))                // not gated
        // The default passed is true, so this passes only if the click stored false.
        assertFalse(mmkv.decodeBool("PREF_KEY__EDITOR_ENABLE_LINE_BREAKING", true))
        Screen.finishAll()

        text2Login(vipDays = 30)
        open("Edit mode")
        assertTrue(Text2Ui.slide(1, 8f))
        assertEquals(8, mmkv.decodeInt(tabWidth, 1))
        assertTrue(Text2Ui.scrollTo("Center") && Text2Ui.click("Center"))
        assertTrue(mmkv.decodeBool(center, false))
        // Turned on here so the editor's highlight pass below underlines the colour code.
        assertTrue(Text2Ui.scrollTo("Underline hex color codes") && Text2Ui.click("Underline hex color codes"))
        Screen.finishAll()

        open("Markdown")
        assertTrue(Text2Ui.click("Bigger headings"))
        assertTrue(mmkv.decodeBool("PREF_KEY__EDITOR_MARKDOWN_BIGGER_HEADINGS_2", false))
        Screen.finishAll()
        open("todo.txt")
        assertTrue(Text2Ui.click("Add completion date"))
        // The default passed is true, so the click switched completion dates off, which is why the
        // done task below carries no date.
        assertFalse(mmkv.decodeBool("PREF_KEY__TODOTXT__ADD_COMPLETION_DATE_FOR_TODOS", true))
        // Turned on here; its effect is the "id:" tag with eight characters on the new task line.
        assertTrue(Text2Ui.click("UUID"))
        Screen.finishAll()

        AppSettings(app).todoFile.apply { parentFile!!.mkdirs() }.writeText("call bob #ff8800")
        val editor = todoPageEditor()                          // the VIP's tab width and centring, done without a date
        // Masked because the editor's gravity can carry vertical bits as well.
        assertEquals(Gravity.CENTER_HORIZONTAL, editor._hlEditor.gravity and Gravity.HORIZONTAL_GRAVITY_MASK)
        editor._hlEditor.setSelection(0)
        for (action in listOf(R.string.modern_bar_tab, R.string.text1_action_done)) {
            editor._textActionsBar.children.first { (it as TextView).text == app.getString(action) }.performClick()
        }
        // Tab at the start inserts 8 spaces for tab width 8, then done prefixes "x ", leaving x
        // followed by 9 spaces.
        assertEquals("x         call bob #ff8800", editor._hlEditor.text.toString())
        editor._hlEditor.highlight()                           // the colour code underlined in its colour
        val hex = editor._hlEditor.text!!.getSpans(0, editor._hlEditor.length(), HighlightingEditor.HexColorSpan::class.java).single()
        val paint = TextPaint().also { hex.updateDrawState(it) }
        // 0xffff8800 is the code's colour with full alpha, so the underline is drawn in the colour
        // written in the text.
        assertTrue(paint.isUnderlineText && paint.color == 0xffff8800.toInt())
        assertEquals("#ff8800", editor._hlEditor.text!!.let { it.substring(it.getSpanStart(hex), it.getSpanEnd(hex)) })

        editor._hlEditor.setSelection(editor._hlEditor.length())   // Enter starts a new task: today's date, a readable id
        editor._hlEditor.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        Screen.idle()
        // Locale.ROOT keeps the digits Western whatever default locale an earlier step left
        // behind.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date())
        assertTrue(Regex("x {9}call bob #ff8800\n$today  id:[a-z2-9]{8}").matches(editor._hlEditor.text.toString()))
        // The cursor lands after the date and one space: 26 characters of the first line, 1
        // newline, 10 for the date and 1 space give 38.
        assertEquals("x         call bob #ff8800\n$today ".length, editor._hlEditor.selectionStart)
    }

    @Test
    fun j14_reorderedToolsShowInTheEditors() {
        open("Other")
        assertTrue(Text2Ui.scrollTo("Customize bottom toolbar") && Text2Ui.click("Customize bottom toolbar"))
        assertTrue(Screen.follow() is ToolbarCustomizationActivity)
        val before = AppSettings(app).getActionToolsConfig().map { it.id }
        assertTrue(Text2Ui.click("Move down"))
        // Move down swaps the first two tools and leaves the rest in order.
        assertEquals(listOf(before[1], before[0]) + before.drop(2), AppSettings(app).getActionToolsConfig().map { it.id })
        Screen.finishAll()

        // mkdirs because this test's setUp does not create the notebook folder.
        val note = File(AppSettings(app).notebookDirectory.apply { mkdirs() }, "n.md").apply { writeText("x") }
        val editor = Screen.launch(DocumentActivity::class.java,
            android.content.Intent(app, DocumentActivity::class.java).putExtra(DocumentActivity.EXTRA_PATH, note.absolutePath))
        val bar = editor.findViewById<android.view.ViewGroup>(R.id.modern_action_bar_container)
        val firstTool = com.norbelia.text.model.EditorActionTool.fromId(before[1])!!
        // The bar's first button must now be the tool that used to come second, matched by its
        // content description.
        assertEquals(app.getString(firstTool.titleRes), bar.getChildAt(0).contentDescription)
        Screen.finishAll()

        settingsOverMain()
        open("Markdown")
        assertTrue(Text2Ui.scrollTo("Action order") && Text2Ui.click("Action order"))
        val order = Screen.follow() as ActionOrderActivity
        val rows = order.findViewById<RecyclerView>(R.id.action_order_activity_recycler)
        // The tap on row 0's end icon and the switch on row 3 together give the order checked
        // after leaving.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.end_icon).performClick()
        rows.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<Switch>(R.id.enabled_switch).performClick()
        Screen.idle()
        backToMain(R.id.nav_quicknote)                        // leaving the page saves
        // Reads the saved order back for the Markdown format and keeps only the active actions.
        val active = TextActions(app, R.id.action_format_markdown).getActiveActionList().map { it.key }
        assertEquals(listOf(TextActions.BOLD, TextActions.HEADING, TextActions.ITALIC, TextActions.TODO), active.take(4))
        // windowed(4) looks for the four labels next to each other and in this order among the
        // visible texts.
        assertTrue(Screen.texts().windowed(4).contains(listOf("Bold", "Heading", "Italic", "To-do")))   // the quick note page's action bar
    }

    @Test
    fun j15_languageLicencesAndOtherOptions() {
        text2OpenSettingsList()
        assertTrue(Text2Ui.click("Language settings"))
        // The predicate form returns the first matching label or null, so !! fails when no German
        // entry is found.
        assertTrue(Text2Ui.click(Text2Ui.scrollTo { it.startsWith("German") }!!))
        assertEquals("de", mmkv.decodeString("PREF_KEY__LANGUAGE"))
        val other = open("Other")
        // The next page opened already runs with the German locale in its configuration.
        assertEquals("de", other.resources.configuration.locales[0].language)

        assertTrue(Text2Ui.click("Keep screen on"))
        assertTrue(mmkv.decodeBool("PREF_KEY__KEEP_SCREEN_ON", false))
        assertTrue(Text2Ui.scrollTo("Open source licenses") && Text2Ui.click("Open source licenses"))
        val texts = Screen.texts()
        assertTrue(texts.contains("Licenses"))
        // The licence text must name the third-party libraries, including androidx.activity.
        assertTrue(texts.any { it.startsWith("Third-party libraries") && "androidx.activity" in it })
    }
}
