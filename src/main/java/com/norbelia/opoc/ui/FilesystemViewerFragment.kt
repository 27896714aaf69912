/*
 * Shows the file browser as a full page with date and size rows. onCreate() takes the options from
 * the arguments, lets the listener adjust them, then restores a saved folder. onCreateView()
 * builds the adapter, whose taps, long presses and folder changes go to the options' listener,
 * else to the activity. An adapter data observer keeps the empty-folder hint in step with every
 * reload.
 */
package com.norbelia.opoc.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norbelia.text.R
import com.norbelia.text.databinding.OpocFilesystemFragmentBinding
import java.io.File

/**
 * The file browser as a page (the main screen's notebook): lists a folder, enters folders, goes
 * up with ".." or back, pulls to refresh. A tapped file, a long-pressed item and a folder change
 * go to the listener: the one in the options, else the activity when it is one.
 */
class FilesystemViewerFragment : Fragment() {
    lateinit var _recyclerList: RecyclerView
    lateinit var swipe: SwipeRefreshLayout
    lateinit var _emptyHint: TextView

    private var options: FilesystemViewerData.Options = FilesystemViewerData.Options()
    private var adapter: FilesystemViewerAdapter? = null

    /**
     * Looked up on each call, so the activity is used whenever the options carry no listener.
     */
    private val listener: FilesystemViewerData.SelectionListener?
        get() = options.listener ?: activity as? FilesystemViewerData.SelectionListener

    val currentFolder: File? get() = adapter?.currentFolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (arguments?.getSerializable(EXTRA_OPTIONS) as? FilesystemViewerData.Options)?.let { options = it }
        // Runs before the saved folder is restored, so a folder saved across recreation wins over
        // any start folder set here.
        listener?.onFsViewerConfig(options)
        savedInstanceState?.getString(STATE_FOLDER)?.let { options.startFolder = File(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = OpocFilesystemFragmentBinding.inflate(inflater, container, false)
        FilesystemViewerFragment_ViewBinding(this, binding.root)
        // Creates the root folder so a new one can be listed.
        options.rootFolder.mkdirs()
        val a = FilesystemViewerAdapter(requireContext(), options, compact = false,
            onFileClicked = { listener?.onFsViewerSelected(options.requestId, it) },
            onItemLongClicked = { listener?.onFsViewerItemLongPressed(options.requestId, it) },
            onFolderChanged = { folder ->
                updateEmptyHint()
                listener?.onFsViewerFolderChange(options.requestId, folder)
            })
        // Every reload() sends one change notice, so the empty-folder hint follows each refresh.
        a.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = updateEmptyHint()
        })
        adapter = a
        _recyclerList.layoutManager = LinearLayoutManager(requireContext())
        _recyclerList.adapter = a
        _emptyHint.setText(R.string.text1_folder_empty)
        swipe.setOnRefreshListener {
            // reload() lists the folder before returning, so the spinner can stop right away.
            reloadCurrentFolder()
            swipe.isRefreshing = false
        }
        updateEmptyHint()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Files may have been made or changed in the editor meanwhile.
        reloadCurrentFolder()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved as a path and read back in onCreate() as the start folder.
        adapter?.currentFolder?.let { outState.putString(STATE_FOLDER, it.absolutePath) }
    }

    private fun updateEmptyHint() {
        // Nothing to do before the view and adapter exist.
        val a = adapter ?: return
        // files leaves out "..", so a folder whose only row is ".." counts as empty.
        _emptyHint.visibility = if (a.files.isEmpty()) View.VISIBLE else View.GONE
    }

    fun reloadCurrentFolder() {
        adapter?.reload()
    }

    fun setCurrentFolder(folder: File) {
        adapter?.setCurrentFolder(folder)
    }

    /**
     * False before the view exists.
     */
    fun canGoUp(): Boolean = adapter?.canGoUp() ?: false

    /**
     * Goes one folder up; false at the root folder (or before the view exists).
     */
    fun goUp(): Boolean = adapter?.goUp() ?: false

    companion object {
        const val FRAGMENT_TAG = "FilesystemViewerFragment"
        private const val EXTRA_OPTIONS = "EXTRA_OPTIONS"
        private const val STATE_FOLDER = "STATE_FOLDER"

        fun newInstance(options: FilesystemViewerData.Options): FilesystemViewerFragment {
            return FilesystemViewerFragment().apply {
                // Stored in the arguments for recreation and in the field for use straight away.
                arguments = Bundle().apply { putSerializable(EXTRA_OPTIONS, options) }
                this.options = options
            }
        }
    }
}
