package com.norbelia.opoc.ui

import androidx.annotation.StringRes
import com.norbelia.text.R
import java.io.File
import java.io.Serializable

/**
 * What the file browser (FilesystemViewerFragment, FilesystemViewerDialog) is set up with and
 * whom it tells what the user picked.
 */
object FilesystemViewerData {

    class Options : Serializable {
        /** Handed back to the listener with the selection, to tell requests apart. */
        var requestId: String? = null

        /** The top folder; the browser goes no higher. */
        var rootFolder: File = File("/")

        /** The folder shown first; the root folder when null. */
        var startFolder: File? = null

        @StringRes
        var titleText: Int = R.string.file_browser

        /** Whether a folder is the selection (the OK button picks the folder shown). */
        var doSelectFolder: Boolean = false

        /** Whether tapping a file picks it. */
        var doSelectFile: Boolean = true

        var showDotFiles: Boolean = false

        @Transient
        var listener: SelectionListener? = null
    }

    interface SelectionListener {
        fun onFsViewerSelected(request: String?, file: File?)

        /** Lets the listener set the options before the browser shows anything. */
        fun onFsViewerConfig(variables: Options?)

        fun onFsViewerFolderChange(request: String?, folder: File?)

        /** A long press on a file or folder of the list. */
        fun onFsViewerItemLongPressed(request: String?, file: File?)

        fun onFsViewerCancel(request: String?)
    }

    open class SelectionListenerAdapter : SelectionListener, Serializable {
        override fun onFsViewerSelected(request: String?, file: File?) {}

        override fun onFsViewerConfig(variables: Options?) {}

        override fun onFsViewerFolderChange(request: String?, folder: File?) {}

        override fun onFsViewerItemLongPressed(request: String?, file: File?) {}

        override fun onFsViewerCancel(request: String?) {}
    }
}
