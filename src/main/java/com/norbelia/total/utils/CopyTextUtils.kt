/*
 * Copies plain text to the system clipboard and reads it back, with variants that confirm the copy
 * through a long toast.
 */
package com.norbelia.total.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.norbelia.total.R
import com.hjq.toast.Toaster

object CopyTextUtils {

    fun copyTextToBoard(context: Context, text: String) {
        // Empty text leaves the clipboard unchanged.
        if (text.isEmpty()) {
            return
        }
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("label", text)
        clipboard.setPrimaryClip(clip)
    }

    fun copyTextToBoardAndShowOk(context: Context, text: String) {
        // Checked here as well, so no success toast appears when nothing was copied.
        if (text.isEmpty()) {
            return
        }
        CopyTextUtils.copyTextToBoard(context, text)
        Toaster.showLong(R.string.copy_success)
    }

    fun copyTextToBoardAndShowContent(context: Context, text: String) {
        if (text.isEmpty()) {
            return
        }
        CopyTextUtils.copyTextToBoard(context, text)
        // For text "abc", the toast reads the copy_success string followed by ": abc".
        Toaster.showLong(context.getString(R.string.copy_success) + ": " + text)
    }

    fun getTextToBoard(context: Context): String {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboard.primaryClip
        // Returns an empty string when there is no clip or the clip has no items.
        if (clip != null && clip.itemCount > 0) {
            // Only the first item is read; an item without text, such as a URI or intent item,
            // also yields an empty string.
            return clip.getItemAt(0).text?.toString() ?: ""
        }
        return ""
    }
}
