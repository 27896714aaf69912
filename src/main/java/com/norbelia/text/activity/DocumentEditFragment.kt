package com.norbelia.text.activity

import android.os.Bundle
import android.text.InputType
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.lifecycleScope
import com.norbelia.text.R
import com.norbelia.text.databinding.DocumentFragmentEditBinding
import com.norbelia.text.model.Document
import com.norbelia.text.sync.LoroSyncManager
import com.norbelia.text.ui.DraggableScrollbarScrollView
import com.norbelia.text.ui.hleditor.HighlightingEditor
import com.norbelia.text.ui.hleditor.TextActions
import com.norbelia.text.util.AppSettings
import com.norbelia.text.util.MyAppColor
import com.tencent.mmkv.MMKV
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The classic editor of a file (the main screen's to-do and quick-note pages, and todo.txt files
 * in the document screen): a highlighting text field with the text actions of the file's kind,
 * saved to the file a moment after typing stops and when leaving, with character and line counts.
 * The text settings are applied each time the page starts, so they are current when it comes back.
 */
@AndroidEntryPoint
class DocumentEditFragment : Hilt_DocumentEditFragment() {
    lateinit var _hlEditor: HighlightingEditor
    lateinit var _textActionsBar: ViewGroup
    lateinit var _textSdWarning: TextView
    lateinit var _webView: WebView
    lateinit var _primaryScrollView: DraggableScrollbarScrollView

    lateinit var document: Document
        private set

    private var binding: DocumentFragmentEditBinding? = null
    private var viewBinding: DocumentEditFragment_ViewBinding? = null
    private var saveJob: Job? = null

    /** True while the file's text is put into the field, so that is no edit. */
    private var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        document = Document(File(requireArguments().getString(ARG_PATH)!!))
        document.load()
        (activity as? DocumentActivity)?.setDocument(document)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = DocumentFragmentEditBinding.inflate(inflater, container, false)
        binding = b
        viewBinding = DocumentEditFragment_ViewBinding(this, b.root)
        val settings = AppSettings.get()

        _webView.visibility = View.GONE
        _hlEditor.hint = document.title
        loading = true
        _hlEditor.setText(document.content)
        loading = false
        if (document.formatId == R.id.action_format_todotxt) _hlEditor.doOnTextChanged { text, start, before, count ->
            if (!loading && before == 0 && count == 1 && text?.getOrNull(start) == '\n') _hlEditor.post { startNewTask(start + 1) }
        }

        val writable = if (document.file.exists()) document.file.canWrite() else document.file.parentFile?.let { it.exists() || it.mkdirs() } ?: false
        _textSdWarning.setText(R.string.text1_file_not_writable)
        _textSdWarning.visibility = if (writable) View.GONE else View.VISIBLE

        b.fastScrollSidebar.attachScrollView(_primaryScrollView)
        b.tvDFEEncode.text = document.encoding
        updateStats()
        if (settings.isEditorStartOnBotttom) {
            _hlEditor.setSelection(_hlEditor.length())
            _primaryScrollView.let { sv -> sv.post { sv.fullScroll(View.FOCUS_DOWN) } }
        }
        return b.root
    }

    /** The font size, action bar, counts and editor settings as they are now; highlights the text with them. */
    private fun applySettings(b: DocumentFragmentEditBinding) {
        val settings = AppSettings.get()
        _hlEditor.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.editorFontSize.toFloat())
        applyEditorSettings(MMKV.defaultMMKV())
        TextActions(requireContext(), document.formatId).appendActionButtonsToBar(_textActionsBar, _hlEditor)
        b.documentFragmentEditTextActionsBarScrollingParent.visibility = if (settings.isEditorToolbarHidden) View.GONE else View.VISIBLE
        b.tvDFELineAndTextLenght.visibility = if (settings.isShowLineAndLength) View.VISIBLE else View.GONE
        b.tvDFEEncode.visibility = if (settings.isShowEncode) View.VISIBLE else View.GONE
        _hlEditor.isHighlightingEnabled = document.formatId != R.id.action_format_plaintext
    }

    /** The colour scheme and the edit mode, markdown and todo.txt settings the text field shows. */
    private fun applyEditorSettings(mmkv: MMKV) {
        val theme = MyAppColor.currentThemeColor
        val settings = AppSettings.get()
        _primaryScrollView.setBackgroundColor(ContextCompat.getColor(requireContext(), theme.colorBg))
        _hlEditor.setTextColor(ContextCompat.getColor(requireContext(), theme.colorFg))
        val noSuggestions = if (settings.isSpellingUnderlineDisabled) InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS else 0
        _hlEditor.inputType = _hlEditor.inputType and InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS.inv() or noSuggestions
        _hlEditor.setLineSpacing(0f, settings.editorLineSpacing / 100f)
        _hlEditor.gravity = if (settings.isEditorCentered) Gravity.CENTER_HORIZONTAL else Gravity.TOP or Gravity.START
        _hlEditor.setHorizontallyScrolling(!settings.isEditorLineBreaking)
        _hlEditor.isBiggerHeadings = mmkv.getBoolean("PREF_KEY__EDITOR_MARKDOWN_BIGGER_HEADINGS_2", false)
        _hlEditor.highlightingDelay = if (document.formatId == R.id.action_format_todotxt) {
            mmkv.decodeInt("PREF_KEY__TODOTXT__HL_DELAY", 870).toLong()
        } else mmkv.decodeInt("PREF_KEY__MARKDOWN__HL_DELAY_V2", 650).toLong()
    }

    /**
     * A line break typed at a task's end: the empty line at [at] starts a new task, with today's
     * date and a readable id as the todo.txt settings say.
     */
    private fun startNewTask(at: Int) {
        val editable = _hlEditor.text ?: return
        if (at > editable.length || at < editable.length && editable[at] != '\n') return
        val settings = AppSettings.get()
        val (begin, end) = TextActions.newTask(settings.isNewTaskDated, settings.isNewTaskWithId)
        editable.insert(at, begin + end)
        _hlEditor.setSelection(at + begin.length)
    }

    fun onContentEditValueChanged(text: CharSequence) {
        if (loading) return
        document.content = text.toString()
        updateStats()
        saveJob?.cancel()
        saveJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(SAVE_DELAY_MS)
            withContext(Dispatchers.IO) { saveDocument() }
        }
    }

    private fun updateStats() {
        val text = document.content
        val lines = if (text.isEmpty()) 0 else text.count { it == '\n' } + 1
        binding?.tvDFELineAndTextLenght?.text = getString(R.string.line_and_text_lenght, text.length, lines)
    }

    /** Writes the document to its file if it changed, and tells sync. */
    fun saveDocument(): Boolean {
        if (!document.isModified()) return true
        val ok = document.save()
        if (ok) LoroSyncManager.onFileSaved(document.file)
        return ok
    }

    override fun onStart() {
        super.onStart()
        // Each page the pager made is started, also when the screen comes back from the settings.
        binding?.let { applySettings(it) }
    }

    override fun onResume() {
        super.onResume()
        // The file may have been changed elsewhere (the document screen, a share) meanwhile.
        if (!document.isModified() && view != null) {
            val before = document.content
            if (document.load() != before) {
                loading = true
                _hlEditor.setText(document.content)
                loading = false
                updateStats()
            }
        }
    }

    override fun onPause() {
        saveJob?.cancel()
        saveDocument()
        super.onPause()
    }

    override fun onStop() {
        // A page the pager never made current is stopped without a pause.
        saveJob?.cancel()
        saveDocument()
        super.onStop()
    }

    override fun onDestroyView() {
        viewBinding?.unbind()
        viewBinding = null
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val SAVE_DELAY_MS = 800L
        private const val ARG_PATH = "ARG_PATH"

        fun newInstance(file: File): DocumentEditFragment =
            DocumentEditFragment().apply { arguments = Bundle().apply { putString(ARG_PATH, file.absolutePath) } }
    }
}
