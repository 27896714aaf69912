/*
 * Shows the file browser as a picker dialog with compact rows, set up with the options that
 * newInstance() stores. onCreateView() builds the adapter: tapping a file reports it and closes
 * the dialog only when files can be picked, and each folder change updates the title and goes to
 * the listener. onClicked() acts on the OK, Cancel, home and search views by their ids, and
 * changeAdapterFilter() passes search text to the adapter. OK, shown only when folders can be
 * picked, reports the folder on screen.
 */
package com.norbelia.opoc.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbelia.text.R
import com.norbelia.text.databinding.OpocFilesystemDialogBinding
import java.io.File

/**
 * The file browser as a picker dialog: browse from the options' root folder, pick a file by
 * tapping it or the folder shown with OK; home goes back to the root, search filters the list.
 */
class FilesystemViewerDialog : DialogFragment() {
    /**
     * These lateinit views must be set before onCreateView() reads them; reading one while unset
     * throws.
     */
    lateinit var _recyclerList: RecyclerView
    lateinit var _dialogTitle: TextView
    lateinit var _buttonCancel: TextView
    lateinit var _buttonOk: TextView
    lateinit var _utilBar: LinearLayout
    lateinit var _buttonBar: LinearLayout
    lateinit var _homeButton: ImageView
    lateinit var _buttonSearch: ImageView
    lateinit var _searchEdit: EditText

    /**
     * Replaced by newInstance(); otherwise a default Options with no listener.
     */
    private var options = FilesystemViewerData.Options()
    private var adapter: FilesystemViewerAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = OpocFilesystemDialogBinding.inflate(inflater, container, false)
        FilesystemViewerDialog_ViewBinding(this, binding.root)
        _dialogTitle.setText(options.titleText)
        _buttonOk.setText(android.R.string.ok)
        _buttonCancel.setText(android.R.string.cancel)
        // The OK button exists only for folder picking.
        _buttonOk.visibility = if (options.doSelectFolder) View.VISIBLE else View.GONE
        _homeButton.setImageResource(R.drawable.ic_home_text1)
        _buttonSearch.setImageResource(R.drawable.ic_search_text1)
        _homeButton.contentDescription = getString(R.string.text1_home)
        _buttonSearch.contentDescription = getString(R.string.search)
        // The search field starts hidden; the search button toggles it.
        _searchEdit.visibility = View.GONE
        _searchEdit.hint = getString(R.string.search)
        // No long-press callback is passed, so long presses do nothing here.
        val a = FilesystemViewerAdapter(requireContext(), options, compact = true,
            onFileClicked = { file ->
                if (options.doSelectFile) {
                    options.listener?.onFsViewerSelected(options.requestId, file)
                    dismiss()
                }
            },
            onFolderChanged = { folder ->
                _dialogTitle.text = folder.name.ifEmpty { getString(options.titleText) }
                options.listener?.onFsViewerFolderChange(options.requestId, folder)
            })
        adapter = a
        _recyclerList.layoutManager = LinearLayoutManager(requireContext())
        _recyclerList.adapter = a
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A dialog brought back by the system has lost its listener: nothing to report to.
        if (options.listener == null) dismissAllowingStateLoss()
    }

    fun onClicked(view: View) {
        when (view.id) {
            R.id.ui__filesystem_dialog__button_ok -> {
                // Reports null when the adapter hasn't been built yet.
                options.listener?.onFsViewerSelected(options.requestId, adapter?.currentFolder)
                dismiss()
            }
            R.id.ui__filesystem_dialog__button_cancel -> {
                options.listener?.onFsViewerCancel(options.requestId)
                dismiss()
            }
            // setCurrentFolder() also clears the search filter.
            R.id.ui__filesystem_dialog__home -> adapter?.setCurrentFolder(options.rootFolder)
            R.id.ui__filesystem_dialog__search_button -> {
                val show = _searchEdit.visibility != View.VISIBLE
                _searchEdit.visibility = if (show) View.VISIBLE else View.GONE
                // Hiding the field also empties its text.
                if (!show) _searchEdit.setText("")
            }
        }
    }

    fun changeAdapterFilter(text: CharSequence, start: Int, before: Int, count: Int) {
        // Only the new text matters; the adapter trims it.
        adapter?.setFilter(text.toString())
    }

    /** The folder shown. */
    val currentFolder: File? get() = adapter?.currentFolder

    companion object {
        const val FRAGMENT_TAG = "FilesystemViewerDialog"

        fun newInstance(options: FilesystemViewerData.Options): FilesystemViewerDialog {
            // The options aren't put into arguments, so they don't survive recreation.
            return FilesystemViewerDialog().apply { this.options = options }
        }
    }
}
