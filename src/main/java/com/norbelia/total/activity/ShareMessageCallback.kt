/*
 * Share action that wraps the text in a plain-text ACTION_SEND intent and starts the system
 * chooser with no title, using the given context.
 */
package com.norbelia.total.activity

import android.content.Context
import android.content.Intent

// 分享消息
class ShareMessageCallback(private val context: Context) : (String) -> Unit {
    override fun invoke(value: String) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, value)
            type = "text/plain"
        }

        val shareIntent = Intent.createChooser(sendIntent, null)
        context.startActivity(shareIntent)
    }
}
