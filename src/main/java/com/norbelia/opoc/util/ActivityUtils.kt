package com.norbelia.opoc.util

import android.app.Activity
import android.text.method.LinkMovementMethod
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat

/**
 * Dialog helpers for an activity.
 */
class ActivityUtils(private val activity: Activity) {

    /**
     * Shows [html] in a scrolling text view under the title [titleRes], links clickable, with one
     * button that closes it.
     */
    fun showDialogWithHtmlTextView(@StringRes titleRes: Int, html: String) {
        val pad = (16 * activity.resources.displayMetrics.density).toInt()
        val textView = TextView(activity).apply {
            text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
            movementMethod = LinkMovementMethod.getInstance()
            setPadding(pad, pad, pad, pad)
        }
        val scroll = ScrollView(activity).apply { addView(textView) }
        AlertDialog.Builder(activity)
            .setTitle(titleRes)
            .setView(scroll)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
