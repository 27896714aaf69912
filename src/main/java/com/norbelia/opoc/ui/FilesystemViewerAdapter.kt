/*
 * Builds the rows a file browser shows for one folder and handles taps on them. reload() rebuilds
 * the list from currentFolder: first a null entry for ".." when canGoUp() allows it, then the
 * children that pass the dot-file option, the folders-only rule when files can't be picked, and
 * the search filter, with folders first. setCurrentFolder() clears the filter, reloads and only
 * then calls onFolderChanged, so the callback already sees the new list; goUp() and taps on
 * folders both go through it. Binding picks one of two row layouts by compact and sends taps on
 * files to onFileClicked.
 */
package com.norbelia.opoc.ui

import android.content.Context
import android.text.format.DateFormat
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbelia.text.R
import com.norbelia.text.databinding.OpocFileItemBinding
import com.norbelia.text.databinding.OpocFilesystemItemBinding
import com.tencent.mmkv.MMKV
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The file browser's list: the folder shown, with ".." to go up while above the root folder, then
 * its folders and its files, each by name. [compact] rows (opoc_file__item) are the picker
 * dialog's, full rows (opoc_filesystem_item) the notebook's, with date and size.
 */
class FilesystemViewerAdapter(
    private val context: Context,
    private val options: FilesystemViewerData.Options,
    private val compact: Boolean,
    private val onFileClicked: (File) -> Unit,
    private val onItemLongClicked: ((File) -> Unit)? = null,
    private val onFolderChanged: (File) -> Unit = {},
) : RecyclerView.Adapter<FilesystemViewerAdapter.Holder>() {

    // Keeps only the row view; each bind looks up the row's child views again by binding the
    // layout to it.
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    // Starts at startFolder, else the root, and changes only through setCurrentFolder().
    var currentFolder: File = options.startFolder ?: options.rootFolder
        private set

    // Emptied on every folder change, so a search doesn't carry over into the next folder.
    private var filter: String = ""

    /** What the list shows: a null entry stands for "..". */
    private val items = mutableListOf<File?>()

    /** The files and folders shown, without "..". */
    val files: List<File> get() = items.filterNotNull()

    // Fills the list at construction through reload(), not setCurrentFolder(), so onFolderChanged
    // isn't called for the first folder.
    init {
        reload()
    }

    // Compares absolute files, so a relative and an absolute path to the root count as equal; also
    // false at a folder with no parent, such as "/". With root /sdcard/notes, the folder
    // /sdcard/notes/a can go up and /sdcard/notes can't.
    fun canGoUp(): Boolean = currentFolder.absoluteFile != options.rootFolder.absoluteFile && currentFolder.parentFile != null

    fun goUp(): Boolean {
        if (!canGoUp()) return false
        // The !! holds because canGoUp() has just checked that the parent isn't null.
        setCurrentFolder(currentFolder.parentFile!!)
        return true
    }

    fun setCurrentFolder(folder: File) {
        currentFolder = folder
        filter = ""
        reload()
        onFolderChanged(folder)
    }

    fun setFilter(text: String) {
        // Spaces around the text are dropped, so a blank search matches everything.
        filter = text.trim()
        reload()
    }

    fun reload() {
        items.clear()
        // The ".." row is always position 0 when present; the files getter drops it.
        if (canGoUp()) items += null
        // listFiles() gives null for an unreadable folder or a missing path, which shows as an
        // empty list. Sorting puts false before true, so folders come first, then everything by
        // lowercase name: "b.txt", "A" (folder), "a.md", "z" (folder) give A, z, a.md, b.txt.
        val children = (currentFolder.listFiles() ?: emptyArray())
            .filter { options.showDotFiles || !it.name.startsWith(".") }
            .filter { it.isDirectory || options.doSelectFile }
            .filter { filter.isEmpty() || it.name.contains(filter, ignoreCase = true) }
            .sortedWith(compareBy<File>({ !it.isDirectory }, { it.name.lowercase() }))
        items += children
        // The whole list is replaced, so one change notice covers it; observers get onChanged().
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        val view = if (compact) OpocFileItemBinding.inflate(inflater, parent, false).root
        else OpocFilesystemItemBinding.inflate(inflater, parent, false).root
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val file = items[position]
        // The ".." row uses the folder icon.
        val icon = if (file == null || file.isDirectory) R.drawable.ic_folder_black_24dp else R.drawable.ic_file_gray_24dp
        val title = file?.name ?: ".."
        if (compact) {
            val b = OpocFileItemBinding.bind(holder.itemView)
            b.fileIdentifierIcon.setImageResource(icon)
            b.noteTitle.text = title
            b.noteExtra.text = if (file == null) "" else describe(file)
        } else {
            val b = OpocFilesystemItemBinding.bind(holder.itemView)
            b.uiFilesystemItemImage.setImageResource(icon)
            b.uiFilesystemItemTitle.text = title
            b.uiFilesystemItemDescription.text = if (file == null) "" else describe(file)
            b.uiFilesystemItemSize.text = when {
                file == null -> ""
                // A folder's entries are counted without the dot-file filter; 0 when it can't be
                // listed.
                file.isDirectory -> context.getString(R.string.text1_folder_item_count, file.list()?.size ?: 0)
                else -> Formatter.formatShortFileSize(context, file.length())
            }
            b.uiFilesystemItemActionContainer.visibility = View.GONE
        }
        holder.itemView.isClickable = true
        // Each handler captures the file of this bind, and a rebind replaces it.
        holder.itemView.setOnClickListener {
            when {
                file == null -> goUp()
                file.isDirectory -> setCurrentFolder(file)
                else -> onFileClicked(file)
            }
        }
        holder.itemView.setOnLongClickListener {
            // Returning false leaves the long press unhandled on ".." or when no callback was
            // given.
            if (file == null || onItemLongClicked == null) false else {
                onItemLongClicked.invoke(file); true
            }
        }
    }

    /**
     * When the file was last changed, in the pattern the "file description format" setting holds,
     * else in the system's date and time format.
     */
    private fun describe(file: File): String {
        val date = Date(file.lastModified())
        // The setting is read again for every row that is bound.
        val pattern = MMKV.defaultMMKV().decodeString("PREF_KEY__FILE_DESCRIPTION_FORMAT", null)
        // A setting equal to the "default" string falls through to the system format.
        if (!pattern.isNullOrBlank() && pattern != context.getString(R.string.default_)) {
            try {
                // SimpleDateFormat throws IllegalArgumentException for an invalid pattern; it is
                // caught here and the system format is used instead.
                return SimpleDateFormat(pattern).format(date)
            } catch (_: IllegalArgumentException) {
            }
        }
        return DateFormat.getDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date)
    }
}
