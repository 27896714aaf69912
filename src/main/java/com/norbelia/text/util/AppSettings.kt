/*
 * The text app's settings, kept in the default MMKV store under the PREF_KEY__ names the settings
 * screens and view models write directly as well: where notes are saved (notebook folder, to-do
 * and quick-note files), editor and overview options, the bottom toolbar tools, the app language
 * and theme, and cloud sync. Each instance reads and writes the store directly, so instances never
 * disagree. MMKV must be initialized first (AnGuo.init does it).
 */
package com.norbelia.text.util

import android.content.Context
import android.content.res.Configuration
import com.norbelia.text.R
import com.norbelia.text.model.ActionToolConfig
import com.norbelia.text.model.EditorActionTool
import com.norbelia.total.AGBase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import java.io.File

class AppSettings(context: Context) {

    private val context: Context = context.applicationContext ?: context
    private val mmkv: MMKV = MMKV.defaultMMKV()

    // ── Where notes are saved ──

    /**
     * The notebook folder. By default "notebook" in the app's external files folder (internal
     * files folder when there is no external storage), which needs no storage permission.
     */
    val notebookDirectory: File
        @JvmName("notebookDirectoryValue") get() {
            val stored = mmkv.decodeString(KEY_NOTEBOOK_DIRECTORY, null)
            return if (stored.isNullOrEmpty()) defaultNotebookDirectory() else File(stored)
        }

    fun getNotebookDirectory(): File = notebookDirectory

    fun getNotebookDirectoryAsStr(): String = notebookDirectory.absolutePath

    /**
     * Sets the notebook folder (the folder picked in the general settings).
     */
    fun setSaveDirectory(path: String) {
        mmkv.encode(KEY_NOTEBOOK_DIRECTORY, path)
    }

    /**
     * The to-do file; "todo.txt" in the notebook folder unless set. A folder set as its save
     * location (the general settings pick a folder) holds a "todo.txt".
     */
    var todoFile: File
        get() = storedFile(KEY_TODO_FILE) ?: File(notebookDirectory, DEFAULT_TODO_FILE_NAME)
        set(value) {
            mmkv.encode(KEY_TODO_FILE, (if (value.isDirectory) File(value, DEFAULT_TODO_FILE_NAME) else value).absolutePath)
        }

    /**
     * The quick-note file; "QuickNote.md" in the notebook folder unless set. A folder set as its
     * save location holds a "QuickNote.md".
     */
    var quickNoteFile: File
        get() = storedFile(KEY_QUICK_NOTE_FILE) ?: File(notebookDirectory, DEFAULT_QUICK_NOTE_FILE_NAME)
        set(value) {
            mmkv.encode(KEY_QUICK_NOTE_FILE, (if (value.isDirectory) File(value, DEFAULT_QUICK_NOTE_FILE_NAME) else value).absolutePath)
        }

    // ── App ──

    /**
     * The app language code picked in the settings; "" follows the system.
     */
    val language: String
        get() = mmkv.decodeString(KEY_LANGUAGE, "") ?: ""

    /**
     * Whether the app is dark: theme "dark", or "auto" while the system is in night mode.
     */
    fun isDarkThemeEnabled(): Boolean {
        return when (mmkv.decodeString(KEY_APP_THEME, THEME_AUTO)) {
            THEME_DARK -> true
            THEME_LIGHT -> false
            else -> (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                    Configuration.UI_MODE_NIGHT_YES
        }
    }

    /**
     * Asks the main screen to rebuild itself when it comes back (after a theme, language or folder
     * change).
     */
    fun setRecreateMainRequired(required: Boolean) {
        mmkv.encode(KEY_RECREATE_MAIN_REQUIRED, required)
    }

    fun isRecreateMainRequired(): Boolean = mmkv.decodeBool(KEY_RECREATE_MAIN_REQUIRED, false)

    /**
     * The main screen's tab at start, as the general settings store it: 0 notebook, 1 to-do,
     * 2 quick note, 3 more.
     */
    val appStartupTab: Int
        get() = mmkv.decodeInt(KEY_APP_START_TAB, 0).coerceIn(0, 3)

    /**
     * The notebook page's start folder, as the general settings store it (an index into their
     * list: notebook, favourites, internal storage, app data public, app data private, popular,
     * recent).
     */
    val appStartupFolderIndex: Int
        get() = mmkv.decodeInt(KEY_APP_START_FOLDER, 0)

    // ── Overview and editor options ──

    val isKeepScreenOn: Boolean
        get() = mmkv.decodeBool(KEY_KEEP_SCREEN_ON, false)

    val isOverviewStatusBarHidden: Boolean
        get() = mmkv.decodeBool(KEY_OVERVIEW_STATUSBAR_HIDDEN, false)

    val isEditorStatusBarHidden: Boolean
        get() = mmkv.decodeBool(KEY_EDITOR_STATUSBAR_HIDDEN, false)

    val isShowLineAndLength: Boolean
        get() = mmkv.decodeBool(KEY_SHOW_LINE_AND_LENGTH, true)

    fun setShowLineAndLength(value: Boolean) {
        mmkv.encode(KEY_SHOW_LINE_AND_LENGTH, value)
    }

    val isShowEncode: Boolean
        get() = mmkv.decodeBool(KEY_SHOW_ENCODE, true)

    fun setShowEncode(value: Boolean) {
        mmkv.encode(KEY_SHOW_ENCODE, value)
    }

    /**
     * Files open in edit mode only, without the preview.
     */
    val isDefaultEditModeOnly: Boolean
        get() = mmkv.decodeBool(KEY_DEFAULT_EDIT_MODE_ONLY, false)

    fun setDefaultEditModeOnly(value: Boolean) {
        mmkv.encode(KEY_DEFAULT_EDIT_MODE_ONLY, value)
    }

    /**
     * The editor opens scrolled to the end of the file.
     */
    val isEditorStartOnBotttom: Boolean
        get() = mmkv.decodeBool(KEY_EDITOR_START_ON_BOTTOM, true)

    fun setEditorStartOnBotttom(value: Boolean) {
        mmkv.encode(KEY_EDITOR_START_ON_BOTTOM, value)
    }

    val isEditorToolbarHidden: Boolean
        get() = mmkv.decodeBool(KEY_EDITOR_TOOLBAR_HIDDEN, false)

    fun setEditorToolbarHidden(value: Boolean) {
        mmkv.encode(KEY_EDITOR_TOOLBAR_HIDDEN, value)
    }

    /**
     * The editors' text as the edit mode settings set it: size in sp, line spacing in percent,
     * centred, lines broken at the edge.
     */
    val editorFontSize: Int
        get() = mmkv.decodeInt(KEY_EDITOR_FONT_SIZE, 15)

    val editorLineSpacing: Int
        get() = mmkv.decodeInt(KEY_EDITOR_LINE_SPACING, 100)

    val isEditorCentered: Boolean
        get() = mmkv.decodeBool(KEY_EDITOR_CENTERED, false)

    val isEditorLineBreaking: Boolean
        get() = mmkv.decodeBool(KEY_EDITOR_LINE_BREAKING, true)

    /**
     * Colour codes such as #ff8800 underlined in their colour; no spelling suggestions from the
     * keyboard; the character a new unordered list item starts with.
     */
    val isHexColorUnderlined: Boolean
        get() = mmkv.decodeBool(KEY_HEX_COLOR_UNDERLINE, false)

    val isSpellingUnderlineDisabled: Boolean
        get() = mmkv.decodeBool(KEY_NO_SPELLING_UNDERLINE, true)

    val unorderedListCharacter: String
        get() = mmkv.decodeString(KEY_UNORDERED_LIST_CHARACTER, "-") ?: "-"

    /**
     * Markdown: line endings of two or more spaces marked, code in monospace, code blocks left
     * without colour, the view mode's table of contents and math.
     */
    val isMarkdownLineEndingMarked: Boolean
        get() = mmkv.decodeBool(KEY_MARKDOWN_LINE_ENDING, false)

    val isMarkdownCodeMonospace: Boolean
        get() = mmkv.decodeBool(KEY_MARKDOWN_MONOSPACE, false)

    val isMarkdownCodeBlockPlain: Boolean
        get() = mmkv.decodeBool(KEY_MARKDOWN_NO_CODE_BLOCK_HIGHLIGHT, false)

    val isMarkdownTocShown: Boolean
        get() = mmkv.decodeBool(KEY_MARKDOWN_SHOW_TOC, false)

    val isMarkdownMathRendered: Boolean
        get() = mmkv.decodeBool(KEY_MARKDOWN_RENDER_MATH, false)

    /**
     * The text the view mode's page holds in its head and in its body.
     */
    val viewInjectHead: String
        get() = mmkv.decodeString(KEY_INJECT_TO_HEAD, context.getString(R.string.inject_to_head_default)) ?: ""

    val viewInjectBody: String
        get() = mmkv.decodeString(KEY_INJECT_TO_BODY, "") ?: ""

    /**
     * A new to-do task starts with today's date, and ends with a readable id.
     */
    val isNewTaskDated: Boolean
        get() = mmkv.decodeBool(KEY_TODO_NEW_TASK_DATE, true)

    val isNewTaskWithId: Boolean
        get() = mmkv.decodeBool(KEY_TODO_NEW_TASK_ID, false)

    /**
     * Text size of the preview, in sp.
     */
    fun getPreviewFontSize(): Float = mmkv.decodeFloat(KEY_PREVIEW_FONT_SIZE, DEFAULT_PREVIEW_FONT_SIZE)

    fun setPreviewFontSize(value: Float) {
        mmkv.encode(KEY_PREVIEW_FONT_SIZE, value)
    }

    // ── Bottom toolbar of the editor ──

    /**
     * The tools in their order, each on or off. Tools added to the app since the list was saved
     * are appended, switched on; tools no longer in the app are dropped.
     */
    fun getActionToolsConfig(): List<ActionToolConfig> {
        val stored: List<ActionToolConfig> = mmkv.decodeString(KEY_ACTION_TOOLS_CONFIG, null)
            ?.let { json ->
                try {
                    Gson().fromJson<List<ActionToolConfig>>(json, ACTION_TOOLS_TYPE)
                } catch (e: Exception) {
                    null
                }
            }
            ?: return defaultActionToolsConfig()
        val known = stored.filter { EditorActionTool.fromId(it.id) != null }.distinctBy { it.id }
        val missing = defaultActionToolsConfig().filter { tool -> known.none { it.id == tool.id } }
        return known + missing
    }

    fun saveActionToolsConfig(configs: List<ActionToolConfig>) {
        mmkv.encode(KEY_ACTION_TOOLS_CONFIG, Gson().toJson(configs))
    }

    /**
     * Back to every tool, on, in the default order; returns that list.
     */
    fun resetActionToolsConfig(): List<ActionToolConfig> {
        mmkv.removeValueForKey(KEY_ACTION_TOOLS_CONFIG)
        return defaultActionToolsConfig()
    }

    // ── Cloud sync ──

    var isCloudSyncEnabled: Boolean
        get() = mmkv.decodeBool(KEY_CLOUD_SYNC_ENABLED, false)
        set(value) {
            mmkv.encode(KEY_CLOUD_SYNC_ENABLED, value)
        }

    /**
     * When the last sync finished, in ms since the epoch; 0 = never.
     */
    var lastCloudSyncTime: Long
        get() = mmkv.decodeLong(KEY_LAST_CLOUD_SYNC_TIME, 0L)
        set(value) {
            mmkv.encode(KEY_LAST_CLOUD_SYNC_TIME, value)
        }

    /**
     * Resets the editor options and the toolbar tools this class owns. The save locations and the
     * cloud sync state are kept, so no note is lost and sync goes on.
     */
    fun resetSettings() {
        for (key in RESETTABLE_KEYS) {
            mmkv.removeValueForKey(key)
        }
    }

    private fun storedFile(key: String): File? {
        val path = mmkv.decodeString(key, null)
        return if (path.isNullOrEmpty()) null else File(path)
    }

    private fun defaultNotebookDirectory(): File {
        val base = context.getExternalFilesDir(null) ?: context.filesDir
        return File(base, DEFAULT_NOTEBOOK_DIR_NAME)
    }

    private fun defaultActionToolsConfig(): List<ActionToolConfig> {
        return EditorActionTool.entries
            .sortedBy { it.defaultOrder }
            .map { ActionToolConfig(it.id, true) }
    }

    companion object {
        private const val KEY_NOTEBOOK_DIRECTORY = "PREF_KEY__NOTEBOOK_DIRECTORY"
        private const val KEY_TODO_FILE = "PREF_KEY__TODOTXT_FILE"
        private const val KEY_QUICK_NOTE_FILE = "PREF_KEY__QUICKNOTE_FILE"
        private const val KEY_LANGUAGE = "PREF_KEY__LANGUAGE"
        private const val KEY_APP_THEME = "PREF_KEY__APP_THEME"
        private const val KEY_RECREATE_MAIN_REQUIRED = "PREF_KEY__RECREATE_MAIN_REQUIRED"
        private const val KEY_APP_START_TAB = "CREATE_TABLE_INDEX"
        private const val KEY_APP_START_FOLDER = "SELECT_FOLDER_INDEX"
        private const val KEY_KEEP_SCREEN_ON = "PREF_KEY__KEEP_SCREEN_ON"
        private const val KEY_OVERVIEW_STATUSBAR_HIDDEN = "PREF_KEY__IS_OVERVIEW_STATUSBAR_HIDDEN"
        private const val KEY_EDITOR_STATUSBAR_HIDDEN = "PREF_KEY__IS_EDITOR_STATUSBAR_HIDDEN"
        private const val KEY_SHOW_LINE_AND_LENGTH = "PREF_KEY__SHOW_LINE_AND_LENGTH"
        private const val KEY_SHOW_ENCODE = "PREF_KEY__SHOW_ENCODE"
        private const val KEY_DEFAULT_EDIT_MODE_ONLY = "PREF_KEY__DEFAULT_EDIT_MODE_ONLY"
        private const val KEY_EDITOR_START_ON_BOTTOM = "PREF_KEY__EDITOR_START_EDITING_ON_BOTTOM"
        private const val KEY_EDITOR_TOOLBAR_HIDDEN = "PREF_KEY__IS_EDITOR_TOOLBAR_HIDDEN"
        private const val KEY_PREVIEW_FONT_SIZE = "PREF_KEY__PREVIEW_FONT_SIZE"
        private const val KEY_EDITOR_FONT_SIZE = "PREF_KEY__EDITOR_FONT_SIZE"
        private const val KEY_EDITOR_LINE_SPACING = "PREF_KEY__EDITOR_LINE_SPACING"
        private const val KEY_EDITOR_CENTERED = "PREF_KEY__EDITOR_START_EDITING_IN_CENTER"
        private const val KEY_EDITOR_LINE_BREAKING = "PREF_KEY__EDITOR_ENABLE_LINE_BREAKING"
        private const val KEY_HEX_COLOR_UNDERLINE = "PREF_KEY__IS_HIGHLIGHTING_FOR_HEXCOLOR_ACTIVATED"
        private const val KEY_NO_SPELLING_UNDERLINE = "PREF_KEY__EDITOR_DISABLE_SPELLING_RED_UNDERLINE"
        private const val KEY_UNORDERED_LIST_CHARACTER = "PREF_KEY__EDITOR_UNORDERED_LIST_CHARACTER"
        private const val KEY_MARKDOWN_LINE_ENDING = "PREF_KEY__MARKDOWN__HIGHLIGHT_LINEENDING_TWO_OR_MORE_SPACE"
        private const val KEY_MARKDOWN_MONOSPACE = "PREF_KEY__MARKDOWN__MONOSPACE_SOME_PARTS"
        private const val KEY_MARKDOWN_NO_CODE_BLOCK_HIGHLIGHT = "PREF_KEY__MARKDOWN__DISABLE_CODE_BLOCK_HIGHLIGHT"
        private const val KEY_MARKDOWN_SHOW_TOC = "PREF_KEY__MARKDOWN_SHOW_TOC"
        private const val KEY_MARKDOWN_RENDER_MATH = "PREF_KEY__MARKDOWN_RENDER_MATH"
        private const val KEY_INJECT_TO_HEAD = "PREF_KEY__INJECT_TO_HEAD"
        private const val KEY_INJECT_TO_BODY = "PREF_KEY__INJECT_TO_BODY"
        private const val KEY_TODO_NEW_TASK_DATE = "PREF_KEY__TODOTXT__START_NEW_TASKS_WITH_TODAYS_DATE"
        private const val KEY_TODO_NEW_TASK_ID = "PREF_KEY__TODOTXT__START_NEW_TASKS_WITH_HUUID_V3"
        private const val KEY_ACTION_TOOLS_CONFIG = "PREF_KEY__ACTION_TOOLS_CONFIG"
        private const val KEY_CLOUD_SYNC_ENABLED = "PREF_KEY__CLOUD_SYNC_ENABLED"
        private const val KEY_LAST_CLOUD_SYNC_TIME = "PREF_KEY__LAST_CLOUD_SYNC_TIME"

        private const val THEME_AUTO = "auto"
        private const val THEME_LIGHT = "light"
        private const val THEME_DARK = "dark"

        private const val DEFAULT_NOTEBOOK_DIR_NAME = "notebook"
        private const val DEFAULT_TODO_FILE_NAME = "todo.txt"
        private const val DEFAULT_QUICK_NOTE_FILE_NAME = "QuickNote.md"
        private const val DEFAULT_PREVIEW_FONT_SIZE = 16f

        private val ACTION_TOOLS_TYPE = object : TypeToken<List<ActionToolConfig>>() {}.type

        private val RESETTABLE_KEYS = listOf(
            KEY_DEFAULT_EDIT_MODE_ONLY,
            KEY_EDITOR_START_ON_BOTTOM,
            KEY_EDITOR_TOOLBAR_HIDDEN,
            KEY_PREVIEW_FONT_SIZE,
            KEY_ACTION_TOOLS_CONFIG,
        )

        /**
         * Settings on the application context, for code without a Context at hand.
         */
        fun get(): AppSettings = AppSettings(AGBase.mContext)
    }
}
