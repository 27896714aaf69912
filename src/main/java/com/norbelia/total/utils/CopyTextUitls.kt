/*
 * Copies a non-empty string to the system clipboard through ClipboardManager; an empty string
 * returns early and leaves the clipboard unchanged.
 */
package com.norbelia.total.utils

import android.content.ClipboardManager
import android.content.Context

class CopyTextUitls {
    companion object {
        fun copyTextToBoard(context: Context, string: String) {
            if (string.isEmpty()) {
                return
            }
            val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.text = string
        }
    }
}
