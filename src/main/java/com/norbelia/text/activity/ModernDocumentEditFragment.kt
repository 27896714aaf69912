/*
 * Edits one file in a WebView page while the Document holds the text that is saved and counted.
 * Page calls arrive through EditorJsInterface and are posted to the main thread. onEditorReady
 * styles the page and hands it the text, and each reported change goes through onLocalInput to
 * scheduleLocalSave. That save writes the file LOCAL_SAVE_DELAY_MS after the last change and, when
 * cloud sync is on and the user is logged in, chains scheduleCloudPush after CLOUD_PUSH_DELAY_MS.
 * Edits made on this side (action bar, search and replace, assistant, charset change) go through
 * applyEdit or sendContentToPage, which send the text and selection back to the page. onPause
 * writes pending text at once, and scroll and mode are kept across recreation through the saved
 * state.
 */
package com.norbelia.text.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.norbelia.text.R
import com.norbelia.text.activity.constants.TextConstants
import com.norbelia.text.databinding.DocumentFragmentModernEditBinding
import com.norbelia.text.model.Document
import com.norbelia.text.model.EditorActionTool
import com.norbelia.text.sync.LoroSyncManager
import com.norbelia.text.ui.EditorAiAssistantHelper
import com.norbelia.text.ui.FileDialogs
import com.norbelia.text.ui.ModernSearchReplaceHelper
import com.norbelia.text.ui.hleditor.TextActions
import com.norbelia.text.util.AppSettings
import com.norbelia.text.util.MyAppColor
import com.norbelia.total.utils.AGV2UserUtils
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File

/**
 * The document editor on a web page (assets/editor/modern_editor.html): the page edits the text
 * and reports it back through the JavaScript interface; this side keeps the document, saves it to
 * the file a moment after typing stops (and when leaving), counts characters and lines, runs the
 * action bar's edits on the text, and, with cloud sync on, pushes the file and pulls newer text.
 */
class ModernDocumentEditFragment : Fragment() {

    /**
     * The sync badge's states, each mapped to a label and a dot colour by updateSyncStatusUi.
     * PENDING is set as soon as a save is scheduled, and SYNCING only while a push runs.
     */
    enum class SyncState { LOCAL_ONLY, PENDING, SYNCING, SYNCED, FAILED }

    lateinit var document: Document
    lateinit var webview: WebView
    lateinit var tvModernStats: TextView

    private var _binding: DocumentFragmentModernEditBinding? = null

    /**
     * Each job is cancelled and replaced when a new one is scheduled, so only the latest change's
     * timer runs. Both are launched in the view's lifecycle scope and are cancelled with the view.
     */
    var cloudPushJob: Job? = null
    var localSaveJob: Job? = null

    /** When the user last changed the text, in ms; a remote pull leaves fresh input alone. */
    @Volatile
    var lastLocalInputTime = 0L

    /**
     * Cleared in onDestroyView; onMain checks it when a posted page call runs, so calls that
     * arrive after the view is gone are dropped. _isWebViewInitialized keeps sendContentToPage
     * from touching the WebView before setupWebView has loaded the page.
     */
    var _isViewCreated = false
    var _isWebViewInitialized = false
    /**
     * Set when the page reports it is ready and cleared with the view.
     */
    @Volatile
    var _isWebViewReady = false

    /**
     * Only updateSyncStatusUi changes it, and it keeps the last state even while there is no view
     * to show it.
     */
    var syncState = SyncState.LOCAL_ONLY
        private set

    /** The selection the page last reported, as offsets into the document's text. */
    private var selectionStart = 0
    /**
     * The page's reports, typed input, search navigation and charset changes all clamp these so
     * that 0 <= start <= end <= text length; applyEdit takes the edit's own offsets.
     */
    private var selectionEnd = 0

    /** What the page last reported, to bring back after the text is set again. */
    private var savedScrollY = -1
    /**
     * -1 means no scroll position is known, and restoreScrollPosition then falls back to the
     * settings. A null mode makes restoreEditorMode choose one from the settings.
     */
    private var editorMode: String? = null

    /** Whether the file was there when opened: the look-mode setting opens such files in view mode. */
    private var openedExisting = false

    /**
     * Page calls come in on a background thread; posting through this handler runs them on the
     * main thread in the order they arrived.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    val file: File get() = document.file

    /** The file's path below the notebook folder (its name when it lies elsewhere). */
    val relPath: String
        get() = try {
            // relativeTo throws when the two paths share no common root, and gives a path starting
            // with ".." for files outside the notebook. With the notebook at /n, /n/a/b.md gives
            // "a/b.md" and /x/c.md gives "../x/c.md", which falls back to "c.md". Backslashes
            // become forward slashes.
            file.relativeTo(AppSettings.get().getNotebookDirectory()).path.replace("\\", "/")
                .let { if (it.startsWith("..")) file.name else it }
        } catch (e: Exception) {
            file.name
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The path argument is required: without ARG_PATH, as set by newInstance, the !! throws.
        document = Document(File(requireArguments().getString(ARG_PATH)!!))
        // Recorded before loading, from whether a regular file is at the path.
        openedExisting = document.file.isFile
        document.load()
        // Only the scroll position and mode come back from saved state; the text is always read
        // from the file again.
        savedInstanceState?.let {
            savedScrollY = it.getInt(STATE_SCROLL, -1)
            editorMode = it.getString(STATE_MODE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DocumentFragmentModernEditBinding.inflate(inflater, container, false)
        _binding = binding
        webview = binding.modernEditorWebview
        tvModernStats = binding.tvModernStats
        _isViewCreated = true
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val settings = AppSettings.get()
        // Set in onCreateView, which always runs before this.
        val b = _binding!!
        setupActionBar(b)
        b.modernActionBarScroll.visibility = if (settings.isEditorToolbarHidden) View.GONE else View.VISIBLE
        b.tvModernStats.visibility = if (settings.isShowLineAndLength) View.VISIBLE else View.GONE
        b.tvModernEncode.visibility = if (settings.isShowEncode) View.VISIBLE else View.GONE
        b.tvModernEncode.text = document.encoding
        b.tvModernEncode.setOnClickListener { showEncodingChooser() }
        b.tvModernEngineBadge.setText(R.string.text1_modern_engine)
        // Starts at SYNCED when sync is on and the user is logged in, before any push in this
        // session, and at LOCAL_ONLY otherwise.
        updateSyncStatusUi(if (isCloudSyncOn()) SyncState.SYNCED else SyncState.LOCAL_ONLY)
        // Counts are shown from the loaded text before the page is ready.
        UpdateDocumentStats(document.content, document.content.length)
        (activity as? DocumentActivity)?.setDocument(document)
        setupWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        webview.settings.javaScriptEnabled = true
        webview.settings.domStorageEnabled = true
        webview.settings.allowFileAccess = true
        webview.webChromeClient = EditorWebChromeClient()
        // The interface must be added before loadUrl: WebView exposes a newly added object to
        // scripts only from the next page load on.
        webview.addJavascriptInterface(EditorJsInterface(), JS_INTERFACE_NAME)
        webview.loadUrl(EDITOR_PAGE_URL)
        // Set right after loadUrl, before the page has finished loading. That is why the scripts
        // sent from here first check that window.EditorBridge exists.
        _isWebViewInitialized = true
    }

    /**
     * What the page calls, on its own thread; each call is carried over to the main thread.
     */
    inner class EditorJsInterface {
        @JavascriptInterface
        fun onEditorReady() = onMain {
            _isWebViewReady = true
            // Style is applied before the text is sent, so the text is laid out with the user's
            // colours and fonts.
            applyPageStyle()
            SyncDocumentToWebView(document.content, document.title, relPath)
        }

        @JavascriptInterface
        fun onContentChanged(text: String) = onMain { onLocalInput(text) }

        @JavascriptInterface
        fun onSelectionChanged(start: Int, end: Int) = onMain {
            // Offsets from the page are clamped to the held text, and the end to at least the
            // start. For a 5-character text, a report of 7..2 becomes 5..5.
            selectionStart = start.coerceIn(0, document.content.length)
            selectionEnd = end.coerceIn(selectionStart, document.content.length)
        }

        @JavascriptInterface
        fun onScrollChanged(y: Int) = onMain { savedScrollY = y }

        @JavascriptInterface
        fun onModeChanged(mode: String) = onMain { editorMode = mode }
    }

    private fun onMain(block: () -> Unit) {
        // _isViewCreated is checked when the block runs, not when it is posted, so calls queued
        // just before onDestroyView are dropped as well.
        mainHandler.post { if (_isViewCreated) block() }
    }

    /** Text typed in the page. */
    private fun onLocalInput(text: String) {
        // A report equal to the held text schedules no save and leaves lastLocalInputTime alone.
        if (text == document.content) return
        lastLocalInputTime = System.currentTimeMillis()
        document.content = text
        // A shorter text must not leave the selection past its end. With a selection of 10..12 and
        // a new text of 8 characters, both offsets become 8.
        selectionStart = selectionStart.coerceIn(0, text.length)
        selectionEnd = selectionEnd.coerceIn(selectionStart, text.length)
        UpdateDocumentStats(text, text.length)
        scheduleLocalSave()
    }

    /**
     * Puts a changed text (an action's, a replacement's, the assistant's) into the document and
     * the page, as typing would.
     */
    private fun applyEdit(edit: TextActions.Edit) {
        // Stamped like typing, so a remote pull treats this edit as fresh input too.
        lastLocalInputTime = System.currentTimeMillis()
        document.content = edit.text
        selectionStart = edit.selStart
        selectionEnd = edit.selEnd
        UpdateDocumentStats(edit.text, edit.text.length)
        // Unlike onLocalInput, the change started on this side, so the page has to be given the
        // new text and selection.
        sendContentToPage()
        scheduleLocalSave()
    }

    private fun sendContentToPage() {
        if (!_isWebViewInitialized) return
        // JSONObject.quote turns each value into a quoted, escaped JavaScript string literal, so
        // quotes and line breaks in the text cannot break the script. For example, a"b becomes
        // "a\"b".
        val content = JSONObject.quote(document.content)
        val title = JSONObject.quote(document.title)
        val rel = JSONObject.quote(relPath)
        // The whole call is wrapped in a check, so it does nothing if the page's bridge is not
        // there yet.
        webview.evaluateJavascript(
            "if (window.EditorBridge && typeof window.EditorBridge.setContent === 'function') { " +
                    "window.EditorBridge.setContent($content, false, $title, $rel); " +
                    "window.EditorBridge.setSelection($selectionStart, $selectionEnd); }", null
        )
    }

    private fun scheduleLocalSave() {
        // Debounces saves: each change cancels the waiting save and starts the delay again.
        // Changes at 0, 500 and 900 ms give one save at about 1700 ms.
        localSaveJob?.cancel()
        updateSyncStatusUi(SyncState.PENDING)
        localSaveJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(LOCAL_SAVE_DELAY_MS)
            // A successful save goes on to the cloud push; a failed one shows FAILED and pushes
            // nothing.
            if (saveToFile()) scheduleCloudPush() else updateSyncStatusUi(SyncState.FAILED)
        }
    }

    /** Writes the document to its file now and tells sync the file changed. */
    suspend fun saveToFile(): Boolean = withContext(Dispatchers.IO) {
        // The write runs on the IO dispatcher. Sync is told about the file only when the save
        // succeeded.
        val ok = document.save()
        if (ok) LoroSyncManager.onFileSaved(file)
        ok
    }

    /**
     * Needs both the settings switch and a logged-in account.
     */
    private fun isCloudSyncOn(): Boolean = AppSettings.get().isCloudSyncEnabled && AGV2UserUtils.isLogin()

    private fun scheduleCloudPush() {
        // With sync off, a successful save ends in LOCAL_ONLY.
        if (!isCloudSyncOn()) {
            updateSyncStatusUi(SyncState.LOCAL_ONLY)
            return
        }
        // A second debounce on top of the save's delay, so the earliest push comes about 800 +
        // 2000 = 2800 ms after the last change.
        cloudPushJob?.cancel()
        cloudPushJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(CLOUD_PUSH_DELAY_MS)
            updateSyncStatusUi(SyncState.SYNCING)
            val result = LoroSyncManager.pushCurrentFileImmediately(file)
            // Any result that is not a success shows FAILED; the next change schedules another
            // save and push.
            updateSyncStatusUi(if (result.success) SyncState.SYNCED else SyncState.FAILED)
        }
    }

    fun updateSyncStatusUi(state: SyncState) {
        syncState = state
        // The state is recorded even without a view; only the badge update needs the binding.
        val b = _binding ?: return
        // The badge shows whenever the sync setting is on, even when the user is logged out.
        b.llModernSyncBadge.visibility = if (AppSettings.get().isCloudSyncEnabled) View.VISIBLE else View.GONE
        b.tvModernSyncLabel.setText(
            when (state) {
                SyncState.LOCAL_ONLY -> R.string.text1_sync_local_only
                SyncState.PENDING -> R.string.text1_sync_pending
                SyncState.SYNCING -> R.string.text1_sync_syncing
                SyncState.SYNCED -> R.string.text1_sync_synced
                SyncState.FAILED -> R.string.text1_sync_failed
            }
        )
        b.viewSyncDot.setBackgroundColor(
            when (state) {
                SyncState.LOCAL_ONLY -> Color.GRAY
                SyncState.PENDING -> Color.rgb(0xF5, 0x9E, 0x0B)
                SyncState.SYNCING -> Color.rgb(0x3B, 0x82, 0xF6)
                SyncState.SYNCED -> Color.rgb(0x16, 0xA3, 0x4A)
                SyncState.FAILED -> Color.rgb(0xDC, 0x26, 0x26)
            }
        )
    }

    /** Lines of the text: one more than its line breaks (none for no text). */
    fun getLineCount(sequence: CharSequence): Int =
        if (sequence.isEmpty()) 0 else sequence.count { it == '\n' } + 1

    /** Shows the page in the mode it was in, else view-only, edit-only or with preview as the settings say. */
    fun restoreEditorMode() {
        // A mode the page reported wins. Otherwise view mode needs both a file that existed when
        // opened and the preview-first setting, then the edit-only setting gives edit mode, and
        // split mode is the default.
        val mode = editorMode ?: when {
            openedExisting && MMKV.defaultMMKV().getBoolean("PREF_KEY__IS_PREVIEW_FIRST", false) -> MODE_VIEW
            AppSettings.get().isDefaultEditModeOnly -> MODE_EDIT
            else -> MODE_SPLIT
        }
        webview.evaluateJavascript("window.EditorBridge && window.EditorBridge.setMode(${JSONObject.quote(mode)});", null)
    }

    /** Gives the page the colour scheme and the edit and view mode settings it shows. */
    private fun applyPageStyle() {
        val mmkv = MMKV.defaultMMKV()
        val settings = AppSettings.get()
        val theme = MyAppColor.currentThemeColor
        // Drops the alpha byte and writes six hex digits, so 0xFF102030 becomes "#102030".
        fun css(color: Int) = String.format("#%06X", color and 0xFFFFFF)
        // -1 marks the setting as unset. Any value that is not positive falls back to the preview
        // font size.
        val viewFontSize = mmkv.decodeInt("PREF_KEY__VIEW_FONT_SIZE", -1)
        val style = JSONObject()
            .put("bg", css(ContextCompat.getColor(requireContext(), theme.colorBg)))
            .put("fg", css(ContextCompat.getColor(requireContext(), theme.colorFg)))
            .put("fontSize", settings.editorFontSize)
            .put("lineSpacing", settings.editorLineSpacing)
            .put("center", settings.isEditorCentered)
            .put("wrap", settings.isEditorLineBreaking)
            .put("link", css(mmkv.decodeInt("PREF_KEY__VIEW_MODE_LINK_COLOR", ContextCompat.getColor(requireContext(), R.color.default_link_color))))
            .put("viewFontSize", if (viewFontSize > 0) viewFontSize else settings.getPreviewFontSize().toInt())
            .put("rtl", mmkv.getBoolean("PREF_KEY__IS_RENDER_RTL", false))
            .put("swipe", mmkv.getBoolean("PREF_KEY__SWIPE_TO_CHANGE_MODE", false))
            .put("noSpelling", settings.isSpellingUnderlineDisabled)
            .put("toc", settings.isMarkdownTocShown)
            .put("math", settings.isMarkdownMathRendered)
            .put("head", settings.viewInjectHead)
            .put("body", settings.viewInjectBody)
        // The JSONObject's text is a valid JavaScript object literal, so it is placed into the
        // call without quoting.
        webview.evaluateJavascript("window.EditorBridge && window.EditorBridge.setStyle($style);", null)
    }

    /** Back to where the page was, else to the end when the settings say to start there. */
    fun restoreScrollPosition() {
        val js = when {
            // A stored 0 counts as a known position and scrolls to the top; only the -1 default
            // falls through to the next choice.
            savedScrollY >= 0 -> "window.EditorBridge && window.EditorBridge.scrollTo($savedScrollY);"
            AppSettings.get().isEditorStartOnBotttom -> "window.EditorBridge && window.EditorBridge.scrollToBottom();"
            else -> return
        }
        webview.evaluateJavascript(js, null)
    }

    private fun setupActionBar(b: DocumentFragmentModernEditBinding) {
        val container = b.modernActionBarContainer
        // Each tool is mapped to its view in the layout before the container is emptied, so the
        // views can be added again below.
        val views = EditorActionTool.entries.associateWith { b.root.findViewById<View>(it.viewId) }
        // The bar is rebuilt in the order of the settings' tool list. Tools missing from that list
        // are not added back.
        container.removeAllViews()
        for (config in AppSettings.get().getActionToolsConfig()) {
            // Unknown ids and tools without a view in the layout are skipped.
            val tool = EditorActionTool.fromId(config.id) ?: continue
            val v = views[tool] ?: continue
            val title = getString(tool.titleRes)
            if (v is TextView) v.text = title
            v.contentDescription = title
            // Disabled tools stay in the bar but are hidden, so their order is kept.
            v.visibility = if (config.enabled) View.VISIBLE else View.GONE
            v.setOnClickListener { onActionTool(tool) }
            // 8 dp turned into pixels for this screen's density.
            val pad = (8 * resources.displayMetrics.density).toInt()
            v.setPadding(pad, pad, pad, pad)
            container.addView(v, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    fun onActionTool(tool: EditorActionTool) {
        val text = document.content
        // When TextActions.apply returns null, the tool changes nothing and the document is left
        // untouched.
        when (tool) {
            EditorActionTool.AI -> showAiAssistant()
            // The dialog opens in the file's folder. Its callback reads the text and selection
            // when it runs, not when the dialog was opened, so typing done meanwhile is kept.
            EditorActionTool.ATTACH -> FileDialogs.showSelectPathDialog(requireActivity(), file.parentFile ?: file) { name, url, image ->
                applyEdit(TextActions.link(document.content, selectionStart, selectionEnd, name, url, image))
            }
            else -> TextActions.apply(tool.id, text, selectionStart, selectionEnd, TextActions.tabWidth(),
                listChar = AppSettings.get().unorderedListCharacter)?.let { applyEdit(it) }
        }
    }

    private fun replaceRange(start: Int, end: Int, insert: String) {
        val text = document.content
        // Out-of-range offsets are clamped, and the caret goes right after the inserted text. In
        // "hello", replacing 1..3 with "XY" gives "hXYlo" with the caret at 3.
        val s = start.coerceIn(0, text.length)
        val e = end.coerceIn(s, text.length)
        applyEdit(TextActions.Edit(text.substring(0, s) + insert + text.substring(e), s + insert.length, s + insert.length))
    }

    fun showAiAssistant() {
        // The text between the current selection offsets, and empty when nothing is selected.
        val selected = document.content.substring(selectionStart, selectionEnd)
        // Every assistant result goes through replaceRange, so it is saved and sent to the page
        // like any edit. Appending always leaves one blank line before the new text: "a" and "a\n"
        // both become "a\n\nX", while "a\n\n" and an empty text get no separator.
        EditorAiAssistantHelper.showEditorAiDialog(
            requireActivity(),
            documentKey = file.absolutePath,
            selectedText = selected,
            documentContent = document.content,
            onInsertAtCursor = { replaceRange(selectionEnd, selectionEnd, it) },
            onReplaceTarget = { content, isSelection ->
                if (isSelection) replaceRange(selectionStart, selectionEnd, content)
                else replaceRange(0, document.content.length, content)
            },
            onAppendToEnd = {
                val text = document.content
                val sep = if (text.isEmpty() || text.endsWith("\n\n")) "" else if (text.endsWith("\n")) "\n" else "\n\n"
                replaceRange(text.length, text.length, sep + it)
            }
        )
    }

    fun showSearchReplace() {
        // The selection becomes the first search text only if it has no line break; otherwise the
        // search starts empty.
        ModernSearchReplaceHelper.show(
            requireActivity(),
            initialQuery = document.content.substring(selectionStart, selectionEnd).takeIf { !it.contains('\n') } ?: "",
            getCurrentContent = { document.content },
            onNavigateMatch = { start, end ->
                selectionStart = start.coerceIn(0, document.content.length)
                selectionEnd = end.coerceIn(selectionStart, document.content.length)
                webview.evaluateJavascript("window.EditorBridge && window.EditorBridge.setSelection($selectionStart, $selectionEnd);", null)
            },
            onApplyReplacement = { newContent, _, _ ->
                applyEdit(TextActions.Edit(newContent, selectionStart.coerceAtMost(newContent.length), selectionStart.coerceAtMost(newContent.length)))
            }
        )
    }

    /** Reads the file again in a charset the user picks. */
    private fun showEncodingChooser() {
        // Only charset names this runtime supports are offered.
        val names = TextConstants.POSSIBLE_ENCODINGS.filter { runCatching { java.nio.charset.Charset.forName(it) }.isSuccess }
        androidx.appcompat.app.AlertDialog.Builder(requireContext())
            .setItems(names.toTypedArray()) { _, which ->
                viewLifecycleOwner.lifecycleScope.launch {
                    // Unsaved changes are written in the current charset first, so reading the
                    // file again does not lose them.
                    if (document.isModified()) saveToFile()
                    document.load(names[which])
                    // The text read in the new charset may differ in length, so the selection is
                    // clamped to it again.
                    selectionStart = selectionStart.coerceIn(0, document.content.length)
                    selectionEnd = selectionEnd.coerceIn(selectionStart, document.content.length)
                    _binding?.tvModernEncode?.text = document.encoding
                    UpdateDocumentStats(document.content, document.content.length)
                    sendContentToPage()
                }
            }
            .show()
    }

    override fun onResume() {
        super.onResume()
        val target = file
        // The file is read before the coroutine starts, and the check runs in the view's scope, so
        // it ends when the view goes.
        viewLifecycleOwner.lifecycleScope.launch { CheckAndPullLatestRemote(target, this@ModernDocumentEditFragment)() }
    }

    override fun onPause() {
        // What is typed is written at once when leaving, not after the wait.
        if (localSaveJob?.isActive == true || document.isModified()) {
            localSaveJob?.cancel()
            if (document.save()) LoroSyncManager.onFileSaved(file)
        }
        // When sync is on, a push is requested for the file each time the screen is left.
        if (isCloudSyncOn()) PushCurrentFileOnPause(file)
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The -1 "no position" value is saved too; the mode is saved only when the page has
        // reported one.
        outState.putInt(STATE_SCROLL, savedScrollY)
        editorMode?.let { outState.putString(STATE_MODE, it) }
    }

    override fun onDestroyView() {
        // The flags are cleared first, so page calls that are still queued find the view gone and
        // are dropped.
        _isViewCreated = false
        _isWebViewReady = false
        _isWebViewInitialized = false
        webview.removeJavascriptInterface(JS_INTERFACE_NAME)
        // With the binding gone, updateSyncStatusUi still records the state but updates no views.
        _binding = null
        super.onDestroyView()
    }

    companion object {
        const val FRAGMENT_TAG = "ModernDocumentEditFragment"
        const val JS_INTERFACE_NAME = "AndroidEditor"
        const val EDITOR_PAGE_URL = "file:///android_asset/editor/modern_editor.html"
        const val MODE_EDIT = "edit"
        const val MODE_SPLIT = "split"
        const val MODE_VIEW = "view"
        /**
         * How long after the last change the file is written, in ms.
         */
        const val LOCAL_SAVE_DELAY_MS = 800L
        /**
         * How long after a successful save the file is pushed, in ms.
         */
        const val CLOUD_PUSH_DELAY_MS = 2000L
        private const val ARG_PATH = "ARG_PATH"
        private const val STATE_SCROLL = "STATE_SCROLL"
        private const val STATE_MODE = "STATE_MODE"

        /**
         * Stores the absolute path that onCreate needs to open the file.
         */
        fun newInstance(file: File): ModernDocumentEditFragment =
            ModernDocumentEditFragment().apply { arguments = Bundle().apply { putString(ARG_PATH, file.absolutePath) } }
    }
}
