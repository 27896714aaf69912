/*
 * Builds four AlertDialogs over inflated view bindings: one to create a file or folder, one to
 * rename, one to show file details and one to pick a path or address to link. Each dialog with
 * input is shown before its OK button gets a click listener. A failed check can then set an error
 * on a field and return while the dialog stays open; only a passing check dismisses it and calls
 * the caller's callback. The path dialog hands browsing to FilesystemViewerCreator and writes the
 * picked file back into its own fields.
 */
package com.norbelia.text.ui

import android.app.Activity
import android.text.format.DateFormat
import android.text.format.Formatter
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.norbelia.opoc.ui.FilesystemViewerData
import com.norbelia.text.R
import com.norbelia.text.databinding.FileInfoDialogBinding
import com.norbelia.text.databinding.NewFileDialogBinding
import com.norbelia.text.databinding.RenameDialogBinding
import com.norbelia.text.databinding.SelectPathDialogBinding
import com.norbelia.text.model.Document
import java.io.File
import java.util.Date

/**
 * The notebook's file dialogs: create a file or folder (new_file_dialog), rename (rename__dialog),
 * file info (file_info_dialog) and pick a path to link (select_path_dialog).
 */
object FileDialogs {

    /** The kinds a new file can be, with the extension each gets. */
    private val TYPE_EXTENSIONS = listOf(".md", ".txt", ".todo.txt")

    /**
     * Asks for a name and creates the file (OK) or the folder ("Folder") in [folder]. A blank name
     * or one already taken is refused with an error on the name field and the dialog stays open.
     */
    fun showNewFileDialog(activity: Activity, folder: File, onCreated: (File) -> Unit): AlertDialog {
        val b = NewFileDialogBinding.inflate(activity.layoutInflater)
        // The encrypt option in this layout is not offered here.
        b.newFileDialogEncrypt.visibility = View.GONE
        b.newFileDialogName.hint = activity.getString(R.string.text1_name)
        b.newFileDialogExt.hint = activity.getString(R.string.text1_extension)
        // The type spinner below lists its entries in the same order as TYPE_EXTENSIONS, so
        // position n means extension n; the field starts on the first one to match the spinner's
        // first entry.
        b.newFileDialogExt.setText(TYPE_EXTENSIONS[0])
        b.newFileDialogType.adapter = ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item,
            listOf(R.string.text1_type_markdown, R.string.text1_type_text, R.string.todo_txt).map { activity.getString(it) })
        b.newFileDialogType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Picking a type overwrites any extension the user typed by hand.
                b.newFileDialogExt.setText(TYPE_EXTENSIONS[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        b.newFileDialogTemplate.adapter = ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item,
            listOf(R.string.text1_template_empty, R.string.text1_template_title).map { activity.getString(it) })

        // The buttons get null listeners here and real ones after show(): a builder listener would
        // close the dialog on every press, and getButton only returns the buttons once the dialog
        // is shown.
        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.text1_create_new)
            .setView(b.root)
            .setPositiveButton(R.string.text1_create_file, null)
            .setNeutralButton(R.string.text1_create_folder, null)
            .setNegativeButton(android.R.string.cancel, null)
            .show()

        fun create(isFolder: Boolean) {
            val name = b.newFileDialogName.text.toString().trim()
            val ext = if (isFolder) "" else b.newFileDialogExt.text.toString().trim()
            // The extension is appended only when the name lacks it: "notes" with ".md" gives
            // notes.md, "notes.md" stays notes.md, and a folder (empty ext) keeps the name as
            // typed.
            val target = File(folder, if (ext.isEmpty() || name.endsWith(ext)) name else name + ext)
            // Checks run in this order, so an empty name is reported before a slash or an existing
            // target.
            val error = when {
                name.isEmpty() -> R.string.text1_name_empty
                name.contains('/') -> R.string.text1_name_invalid
                target.exists() -> R.string.text1_name_exists
                else -> null
            }
            if (error != null) {
                b.newFileDialogName.error = activity.getString(error)
                return
            }
            // A folder fails if mkdirs returns false, and an existing one was already refused. For
            // a file, the parent is created first and its result ignored; any exception from
            // writing counts as failure.
            val ok = if (isFolder) target.mkdirs() else try {
                folder.mkdirs()
                // The title template applies only to the second template entry with a name ending
                // in one of Document.MARKDOWN_EXTENSIONS; "Plan.md" then starts as "# Plan" plus a
                // blank line.
                val title = b.newFileDialogTemplate.selectedItemPosition == 1 && Document.MARKDOWN_EXTENSIONS.any { target.name.endsWith(it) }
                target.writeText(if (title) "# ${target.nameWithoutExtension}\n\n" else "")
                true
            } catch (e: Exception) {
                false
            }
            if (!ok) {
                b.newFileDialogName.error = activity.getString(R.string.text1_name_invalid)
                return
            }
            // Closes the dialog before the callback, which then gets the created file or folder.
            dialog.dismiss()
            onCreated(target)
        }
        // OK creates a file, the neutral button a folder.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { create(false) }
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener { create(true) }
        return dialog
    }

    /**
     * Asks for a new name for [file]; a blank name, one with a slash or one already taken in the
     * folder is refused on the name field.
     */
    fun showRenameDialog(activity: Activity, file: File, onRenamed: (File) -> Unit): AlertDialog {
        val b = RenameDialogBinding.inflate(activity.layoutInflater)
        b.newNameLayout.hint = activity.getString(R.string.text1_name)
        b.newName.setText(file.name)
        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.text1_rename)
            .setView(b.root)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            val name = b.newName.text.toString().trim()
            // The new name stays in the same parent folder.
            val target = File(file.parentFile, name)
            val error = when {
                name.isEmpty() -> R.string.text1_name_empty
                name.contains('/') -> R.string.text1_name_invalid
                // An unchanged name passes without renaming; it must come before the exists check,
                // because the file itself exists.
                name == file.name -> null
                target.exists() -> R.string.text1_name_exists
                // The rename happens inside the checks, as the last one, so it only runs once
                // every other check has passed. A false return shows as an invalid name.
                !file.renameTo(target) -> R.string.text1_name_invalid
                else -> null
            }
            if (error != null) {
                b.newNameLayout.error = activity.getString(error)
                return@setOnClickListener
            }
            dialog.dismiss()
            // With an unchanged name the original File is passed on.
            onRenamed(if (name == file.name) file else target)
        }
        return dialog
    }

    /**
     * Shows the name, folder, last change and size of [file]; for a text file also its length,
     * lines and words.
     */
    fun showFileInfoDialog(activity: Activity, file: File): AlertDialog {
        val b = FileInfoDialogBinding.inflate(activity.layoutInflater)
        b.uiFileinfodialogName.text = file.name
        b.uiFileinfodialogLocation.text = file.parentFile?.absolutePath ?: ""
        val date = Date(file.lastModified())
        b.uiFileinfodialogLastModifiedCaption.text = activity.getString(R.string.text1_last_modified)
        b.uiFileinfodialogLastModified.text = DateFormat.getDateFormat(activity).format(date) + " " +
                DateFormat.getTimeFormat(activity).format(date)
        b.uiFileinfodialogSizeDescription.text = if (file.isDirectory) {
            // If list() returns null, the count shows as 0.
            activity.getString(R.string.text1_folder_item_count, file.list()?.size ?: 0)
        } else Formatter.formatFileSize(activity, file.length())
        b.rating.visibility = View.GONE
        b.uiFileinfodialogRecents.visibility = View.GONE
        b.uiFileinfodialogFilesettings.visibility = View.GONE
        // Only files under 5,000,000 bytes are loaded, on the calling thread, to count characters,
        // lines and words.
        if (file.isFile && file.length() < 5_000_000) {
            val text = Document(file).load()
            b.uiFileinfodialogTextinfoCaption.text = activity.getString(R.string.text1_text_info)
            // Lines are newlines plus one, so "a\nb" and "a\n" both count 2 and an empty text
            // counts 0. Words are the non-empty pieces between whitespace runs, so " a b" splits
            // into "", "a", "b" and counts 2.
            b.uiFileinfodialogTextinfoDescription.text = activity.getString(R.string.text1_text_info_format,
                text.length, if (text.isEmpty()) 0 else text.count { it == '\n' } + 1,
                text.split(Regex("\\s+")).count { it.isNotEmpty() })
        } else {
            b.uiFileinfodialogTextinfo.visibility = View.GONE
        }
        return AlertDialog.Builder(activity)
            .setTitle(R.string.text1_file_info)
            .setView(b.root)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * Asks for a name and a path or address to link; "browse" picks a file under [baseFolder] and
     * puts its path relative to [baseFolder]. [onPicked] gets the name, the path and whether it is
     * an image.
     */
    fun showSelectPathDialog(activity: FragmentActivity, baseFolder: File, onPicked: (String, String, Boolean) -> Unit): AlertDialog {
        val b = SelectPathDialogBinding.inflate(activity.layoutInflater)
        b.uiSelectPathDialogName.hint = activity.getString(R.string.text1_name)
        b.uiSelectPathDialogUrl.hint = activity.getString(R.string.text1_path_or_url)
        for (v in listOf(b.uiSelectPathDialogCameraPicture, b.uiSelectPathDialogEditPicture,
                b.uiSelectPathDialogGalleryPicture, b.uiSelectPathDialogRecordAudio)) v.visibility = View.GONE
        b.uiSelectPathDialogBrowseFilesystem.text = activity.getString(R.string.file_browser)
        b.uiSelectPathDialogBrowseFilesystem.setOnClickListener {
            // newOptions calls onFsViewerConfig after setting the notebook root, so the root set
            // here replaces it.
            FilesystemViewerCreator.showFileDialog(object : FilesystemViewerData.SelectionListenerAdapter() {
                override fun onFsViewerConfig(variables: FilesystemViewerData.Options?) {
                    variables!!.rootFolder = baseFolder
                }

                override fun onFsViewerSelected(request: String?, file: File?) {
                    if (file == null) return
                    b.uiSelectPathDialogUrl.setText(try {
                        // A file outside baseFolder gives a path with .. parts. Only when
                        // relativeTo throws, as for different roots, is the absolute path used.
                        file.relativeTo(baseFolder).path
                    } catch (e: Exception) {
                        file.absolutePath
                    })
                    // The file's name fills the name field only if it is blank, keeping anything
                    // the user typed.
                    if (b.uiSelectPathDialogName.text.isNullOrBlank()) b.uiSelectPathDialogName.setText(file.nameWithoutExtension)
                }
            }, activity.supportFragmentManager, activity)
        }
        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.modern_bar_attach)
            .setView(b.root)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            val url = b.uiSelectPathDialogUrl.text.toString().trim()
            if (url.isEmpty()) {
                b.uiSelectPathDialogUrl.error = activity.getString(R.string.text1_path_empty)
                return@setOnClickListener
            }
            // Without a name, the last path segment is used: "img/cat photo.png" gives "cat
            // photo.png".
            val name = b.uiSelectPathDialogName.text.toString().trim().ifEmpty { url.substringAfterLast('/') }
            // The check lowercases the path first, so "pic.PNG" counts as an image.
            val image = IMAGE_EXTENSIONS.any { url.lowercase().endsWith(it) }
            dialog.dismiss()
            // Only spaces are encoded in the path, so "img/cat photo.png" becomes
            // "img/cat%20photo.png"; the name keeps its space.
            onPicked(name, url.replace(" ", "%20"), image)
        }
        return dialog
    }

    /**
     * Compared with the end of the lowercased path in showSelectPathDialog.
     */
    private val IMAGE_EXTENSIONS = listOf(".png", ".jpg", ".jpeg", ".gif", ".webp", ".svg", ".bmp")
}
