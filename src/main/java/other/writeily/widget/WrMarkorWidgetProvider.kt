/*
 * onUpdate rebuilds every placed widget from scratch. For each one it sets the labels, four button
 * intents, the file list bound to WrFilesWidgetService with one click template, and the colours,
 * and then asks each list to reload its data. handleWidgetScheme is the lighter path: it only
 * recolours widgets that are already on screen.
 */
package other.writeily.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.widget.RemoteViews
import com.norbelia.text.R
import com.norbelia.text.activity.DocumentActivity
import com.norbelia.text.activity.MainActivity
import com.norbelia.text.activity.openeditor.OpenEditorQuickNoteActivity
import com.norbelia.text.activity.openeditor.OpenEditorTodoActivity
import com.norbelia.text.util.AppSettings

/**
 * The home-screen widget (widget_layout): the notebook's files in a list (a tap opens one in the
 * editor, through WrFilesWidgetService), buttons to the app, the quick note and the to-do, in the
 * app's light or dark colours.
 */
class WrMarkorWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val settings = AppSettings(context)
        for (id in appWidgetIds) {
            val views = RemoteViews(context.packageName, R.layout.widget_layout)
            views.setTextViewText(R.id.widget_header_title, settings.notebookDirectory.name)
            views.setTextViewText(R.id.widget_empty_hint, context.getString(R.string.text1_folder_empty))
            views.setTextViewText(R.id.widget_main, context.getString(R.string.app_name))
            views.setTextViewText(R.id.widget_new_note, context.getString(R.string.notebook))
            views.setTextViewText(R.id.widget_quicknote, context.getString(R.string.quicknote))
            views.setTextViewText(R.id.widget_todo, context.getString(R.string.todo))

            // Request codes are id*10 plus 1 to 5, so every widget and every button gets its own
            // PendingIntent. Widget 7 uses 71 to 75. Without distinct codes, the two buttons that
            // open MainActivity would share one PendingIntent.
            views.setOnClickPendingIntent(R.id.widget_main, activityIntent(context, id * 10 + 1, Intent(context, MainActivity::class.java)))
            views.setOnClickPendingIntent(R.id.widget_new_note, activityIntent(context, id * 10 + 2, Intent(context, MainActivity::class.java)))
            views.setOnClickPendingIntent(R.id.widget_quicknote, activityIntent(context, id * 10 + 3, Intent(context, OpenEditorQuickNoteActivity::class.java)))
            views.setOnClickPendingIntent(R.id.widget_todo, activityIntent(context, id * 10 + 4, Intent(context, OpenEditorTodoActivity::class.java)))

            val service = Intent(context, WrFilesWidgetService::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
            // Extras do not count when intents are compared. Putting the intent's own URI in its
            // data makes each widget id's intent distinct, so each widget gets its own adapter
            // rather than sharing one.
            service.data = Uri.parse(service.toUri(Intent.URI_INTENT_SCHEME))
            views.setRemoteAdapter(R.id.widget_notes_list, service)
            // The hint is shown in place of the list while the factory reports zero files.
            views.setEmptyView(R.id.widget_notes_list, R.id.widget_empty_hint)
            // Each row fills in the file's path (DocumentActivity.EXTRA_PATH).
            val open = Intent(context, DocumentActivity::class.java)
            // The template has to be mutable so each row's fill-in intent can add the file path to
            // it. Code id*10+5 keeps each widget's template separate.
            views.setPendingIntentTemplate(R.id.widget_notes_list, PendingIntent.getActivity(context, id * 10 + 5, open,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE))

            applyScheme(views, settings.isDarkThemeEnabled())
            appWidgetManager.updateAppWidget(id, views)
        }
        // This makes each factory run onDataSetChanged, so the lists re-read the folder and do not
        // keep their old snapshot.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.widget_notes_list)
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    companion object {
        /**
         * NEW_TASK is needed because these launches come from the home screen and not from an
         * activity. The intents are immutable because nothing fills them in.
         */
        private fun activityIntent(context: Context, requestCode: Int, intent: Intent): PendingIntent =
            PendingIntent.getActivity(context, requestCode, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        /**
         * Gives [remoteViews] the light or the dark colours and applies them to the widgets on the
         * home screen, so a theme change shows at once.
         */
        fun handleWidgetScheme(context: Context, remoteViews: RemoteViews, isDark: Boolean) {
            applyScheme(remoteViews, isDark)
            // If no widget manager is available, the views are coloured but not pushed to any
            // widget.
            val manager = AppWidgetManager.getInstance(context) ?: return
            val ids = manager.getAppWidgetIds(ComponentName(context, WrMarkorWidgetProvider::class.java))
            // A partial update merges only the colour actions into each widget's existing views,
            // so the list adapter and the click intents set in onUpdate stay in place. Nothing is
            // sent when no widget is placed.
            if (ids.isNotEmpty()) manager.partiallyUpdateAppWidget(ids, remoteViews)
        }

        private fun applyScheme(remoteViews: RemoteViews, isDark: Boolean) {
            // In dark mode the text is white. In light mode the text uses the same grey as the
            // dark background.
            val background = if (isDark) Color.rgb(0x21, 0x21, 0x21) else Color.WHITE
            val header = if (isDark) Color.rgb(0x37, 0x47, 0x4F) else Color.rgb(0xE3, 0xF2, 0xFD)
            val text = if (isDark) Color.WHITE else Color.rgb(0x21, 0x21, 0x21)
            // setInt calls setBackgroundColor by name on the widget's view. Both the container and
            // the list get the colour, so no light edge shows around rows in dark mode.
            remoteViews.setInt(R.id.widget_list_container, "setBackgroundColor", background)
            remoteViews.setInt(R.id.widget_notes_list, "setBackgroundColor", background)
            remoteViews.setInt(R.id.widget_header, "setBackgroundColor", header)
            remoteViews.setTextColor(R.id.widget_header_title, text)
            remoteViews.setTextColor(R.id.widget_empty_hint, text)
        }
    }
}
