package com.norbelia.text.ui

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.norbelia.opoc.ui.FilesystemViewerData
import com.norbelia.opoc.ui.FilesystemViewerDialog
import com.norbelia.opoc.ui.FilesystemViewerFragment
import com.norbelia.text.R
import com.norbelia.text.util.AppSettings

/**
 * Makes the file browser, set up for the notebook: the options start at the notebook folder, the
 * listener may change them (onFsViewerConfig) before anything shows.
 */
object FilesystemViewerCreator {

    fun newOptions(activity: Activity, listener: FilesystemViewerData.SelectionListener?,
                   doSelectFolder: Boolean): FilesystemViewerData.Options {
        return FilesystemViewerData.Options().apply {
            rootFolder = AppSettings(activity).notebookDirectory
            this.doSelectFolder = doSelectFolder
            doSelectFile = !doSelectFolder
            titleText = if (doSelectFolder) R.string.select_storage_folder else R.string.file_browser
            this.listener = listener
            listener?.onFsViewerConfig(this)
        }
    }

    /** The notebook page of the main screen. */
    fun newNotebookFragment(activity: Activity, listener: FilesystemViewerData.SelectionListener?): FilesystemViewerFragment {
        val options = newOptions(activity, listener, doSelectFolder = false)
        return FilesystemViewerFragment.newInstance(options)
    }

    /** A dialog picking a folder: the one shown when OK is pressed. */
    fun showFolderDialog(listener: FilesystemViewerData.SelectionListener, fm: FragmentManager, activity: Activity) {
        show(newOptions(activity, listener, doSelectFolder = true), fm)
    }

    /** A dialog picking a file: the one tapped. */
    fun showFileDialog(listener: FilesystemViewerData.SelectionListener, fm: FragmentManager, activity: Activity) {
        show(newOptions(activity, listener, doSelectFolder = false), fm)
    }

    private fun show(options: FilesystemViewerData.Options, fm: FragmentManager) {
        options.rootFolder.mkdirs()
        FilesystemViewerDialog.newInstance(options).show(fm, FilesystemViewerDialog.FRAGMENT_TAG)
    }
}
