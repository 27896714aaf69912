package other.writeily.widget

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.norbelia.text.R
import com.norbelia.text.activity.DocumentActivity
import com.norbelia.text.util.AppSettings
import java.io.File

/**
 * Fills the widget's list (widget_file_item rows) with the files of the notebook folder, by name;
 * each row carries its file's path for the widget's open-in-editor template.
 */
class WrFilesWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory = FilesFactory(applicationContext)

    class FilesFactory(private val context: Context) : RemoteViewsFactory {
        private var files: List<File> = emptyList()

        override fun onCreate() = onDataSetChanged()

        override fun onDataSetChanged() {
            files = (AppSettings(context).notebookDirectory.listFiles() ?: emptyArray())
                .filter { it.isFile && !it.name.startsWith(".") }
                .sortedBy { it.name.lowercase() }
        }

        override fun onDestroy() {
            files = emptyList()
        }

        override fun getCount(): Int = files.size

        override fun getViewAt(position: Int): RemoteViews {
            val file = files[position]
            val row = RemoteViews(context.packageName, R.layout.widget_file_item)
            row.setTextViewText(R.id.widget_note_title, file.name)
            row.setOnClickFillInIntent(R.id.widget_note_title, Intent().putExtra(DocumentActivity.EXTRA_PATH, file.absolutePath))
            return row
        }

        override fun getLoadingView(): RemoteViews? = null

        override fun getViewTypeCount(): Int = 1

        override fun getItemId(position: Int): Long = files[position].absolutePath.hashCode().toLong()

        override fun hasStableIds(): Boolean = true
    }
}
