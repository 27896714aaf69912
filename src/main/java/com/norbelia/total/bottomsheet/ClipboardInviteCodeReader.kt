/*
 * Reads the clipboard's first item, trims it, extracts a six-character invite code and passes it
 * uppercased to the setter; any exception is only printed.
 */
package com.norbelia.total.bottomsheet

import android.content.ClipboardManager
import android.content.Context
import java.util.Locale

/**
 * 从剪贴板读取邀请码
 */
internal class ClipboardInviteCodeReader(
    private val context: Context,
    private val setInviteCode: (String) -> Unit,
) {
    suspend operator fun invoke() {
        try {
            val clipManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val pasteData =
                clipManager?.primaryClip?.getItemAt(0)?.text?.toString()?.trim().orEmpty()
            if (pasteData.isNotEmpty()) {
                // The class excludes I, O, 0 and 1; a bracketed code hits the first group, a bare
                // one the second, e.g. "x【AB2C3D】" yields AB2C3D.
                val regex = "【([A-HJ-NP-Z2-9]{6})】|([A-HJ-NP-Z2-9]{6})".toRegex()
                val match = regex.find(pasteData)
                // groupValues[0] is the whole match, eight characters when bracketed, so the first
                // length-6 entry is the captured code.
                val code = match?.groupValues?.firstOrNull { it.length == 6 }
                if (!code.isNullOrEmpty()) {
                    setInviteCode(code.uppercase(Locale.ROOT))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
