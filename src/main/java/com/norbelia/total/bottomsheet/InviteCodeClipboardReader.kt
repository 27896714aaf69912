/*
 * Reads the first clipboard item, finds a six-character invite code in it and passes that code,
 * uppercased, to the callback; any exception is printed and swallowed.
 */
package com.norbelia.total.bottomsheet

import android.content.ClipboardManager
import android.content.Context

class InviteCodeClipboardReader(
    private val context: Context,
    private val setInviteCode: (String) -> Unit,
) {
    suspend operator fun invoke() {
        try {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clipboardText = clipboard?.primaryClip
                ?.getItemAt(0)
                ?.text
                ?.toString()
                ?.trim()
                .orEmpty()

            if (clipboardText.isEmpty()) return

            // Matches a six-character code, optionally wrapped in 【】
            val inviteCodeRegex = Regex("【([A-HJ-NP-Z2-9]{6})】|([A-HJ-NP-Z2-9]{6})")
            val matches = inviteCodeRegex.find(clipboardText)
            // groupValues starts with the whole match, so for 【ABC234】 the eight-character match
            // is skipped and the bracketed group ABC234 is the first six-length entry.
            val inviteCode = matches?.groupValues
                ?.firstOrNull { value -> value.length == 6 }

            if (!inviteCode.isNullOrEmpty()) {
                setInviteCode(inviteCode.uppercase())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
