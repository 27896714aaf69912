/*
 * Holds shared text, lets the user edit it, and on a button press writes it through one of three
 * file builders, then opens the written file in DocumentActivity and closes this activity. Each
 * builder returns the file it wrote or throws, and shareInto alone chooses between the failure
 * toast and navigation. The edited text outlives recreation through saved state stored under the
 * argument's key.
 */
package com.norbelia.text.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.hjq.toast.Toaster
import com.norbelia.text.R
import com.norbelia.text.databinding.DocumentFragmentShareIntoBinding
import com.norbelia.text.model.Document
import com.norbelia.text.ui.hleditor.HighlightingEditor
import com.norbelia.text.util.AppSettings
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Text shared to the app: shown (and editable) in the editor above, and put, by the choice below,
 * into a new file in the notebook, at the end of the quick note, or as tasks at the end of the
 * to-do file. The chosen file then opens in the editor.
 */
class DocumentShareIntoFragment : Fragment() {
    /**
     * Must hold the editor by the time onCreateView calls setText, or the lateinit access throws.
     */
    lateinit var _hlEditor: HighlightingEditor

    private var binding: DocumentFragmentShareIntoBinding? = null
    private var viewBinding: DocumentShareIntoFragment_ViewBinding? = null

    /** The text as the user has it now. */
    var sharedText: String = ""
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = DocumentFragmentShareIntoBinding.inflate(inflater, container, false)
        binding = b
        viewBinding = DocumentShareIntoFragment_ViewBinding(this, b.root)
        // Saved state comes first, so text edited before a rotation is not replaced by the
        // original argument; with neither present the editor starts empty.
        sharedText = savedInstanceState?.getString(ARG_TEXT) ?: requireArguments().getString(ARG_TEXT) ?: ""
        _hlEditor.setText(sharedText)

        val choices = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // Adds one full-width button per choice; the action lambda runs only on click, so it reads
        // sharedText as edited by then, not as it was when the button was made.
        fun choice(label: Int, action: () -> File) {
            choices.addView(Button(requireContext()).apply {
                setText(label)
                setOnClickListener { shareInto(action) }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        choice(R.string.text1_share_new_document) { intoNewDocument() }
        choice(R.string.text1_share_quicknote) { appendTo(AppSettings.get().quickNoteFile, sharedText) }
        choice(R.string.text1_share_todo) { appendTo(AppSettings.get().todoFile, asTasks(sharedText)) }
        b.documentShareIntoFragmentPlaceholderFragment.addView(choices)
        return b.root
    }

    fun onTextChanged(text: CharSequence) {
        sharedText = text.toString()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(ARG_TEXT, sharedText)
    }

    private fun shareInto(action: () -> File) {
        // Text of only spaces and line breaks writes nothing and keeps the screen open.
        if (sharedText.isBlank()) {
            Toaster.showShort(R.string.text1_share_nothing)
            return
        }
        val file = try {
            action()
        } catch (e: Exception) {
            Toaster.showShort(R.string.text1_share_failed)
            return
        }
        Toaster.showShort(getString(R.string.text1_shared_into, file.name))
        val activity = requireActivity()
        DocumentActivity.launch(activity, file)
        // Finishing after the launch means back from the opened file does not return to this
        // screen.
        activity.finish()
    }

    /** A new file in the notebook, named after the subject or the first line, else the time. */
    private fun intoNewDocument(): File {
        val folder = AppSettings.get().notebookDirectory
        folder.mkdirs()
        val subject = requireArguments().getString(ARG_SUBJECT)
        // Example: subject "Re: a/b" becomes "Re  a b", since each listed character turns into a
        // space; the name is cut to 40 characters and trimmed again so the cut leaves no trailing
        // space, and a name that ends up empty falls back to a timestamp.
        val base = (subject?.takeIf { it.isNotBlank() } ?: sharedText.trim().lineSequence().first())
            .replace(Regex("[\\\\/:*?\"<>|#]"), " ").trim().take(40).trim()
            .ifEmpty { SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.ROOT).format(Date()) }
        var file = File(folder, "$base.md")
        var n = 2
        // Taken names are skipped with a counter: "Note.md", then "Note (2).md", "Note (3).md",
        // until a free name turns up.
        while (file.exists()) file = File(folder, "$base ($n).md").also { n++ }
        val doc = Document(file)
        doc.content = sharedText
        if (!doc.save()) throw IllegalStateException("not written")
        return file
    }

    /** Appends [text] to [file] on a line of its own (after an empty line in a non-empty note). */
    private fun appendTo(file: File, text: String): File {
        val doc = Document(file)
        val old = doc.load()
        // Example: a note ending "a" gets a blank line before the text ("a\n\ntext\n"), one ending
        // "a\n" gets one more line break, one ending "a\n\n" gets none; the to-do file gets at
        // most the one line break a new line needs, so tasks stay on consecutive lines.
        val sep = when {
            old.isEmpty() -> ""
            file == AppSettings.get().todoFile -> if (old.endsWith("\n")) "" else "\n"
            old.endsWith("\n\n") -> ""
            old.endsWith("\n") -> "\n"
            else -> "\n\n"
        }
        // Trailing line breaks of the added text are dropped and one is added back, so the new
        // text ends with exactly one line break.
        doc.content = old + sep + text.trimEnd('\n') + "\n"
        if (!doc.save()) throw IllegalStateException("not written")
        return file
    }

    /** Each non-empty line a task. */
    private fun asTasks(text: String): String =
        text.lines().map { it.trim() }.filter { it.isNotEmpty() }.joinToString("\n")

    override fun onDestroyView() {
        viewBinding?.unbind()
        viewBinding = null
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_TEXT = "ARG_TEXT"
        private const val ARG_SUBJECT = "ARG_SUBJECT"

        fun newInstance(text: String, subject: String?): DocumentShareIntoFragment =
            DocumentShareIntoFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TEXT, text)
                    putString(ARG_SUBJECT, subject)
                }
            }
    }
}
