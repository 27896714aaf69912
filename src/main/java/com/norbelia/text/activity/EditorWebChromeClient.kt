/*
 * Logs each web view console message with its level and line number under the WebConsole tag, and
 * returns true to mark it handled.
 */
package com.norbelia.text.activity

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import com.norbelia.total.utils.LL

class EditorWebChromeClient : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            val level = consoleMessage?.messageLevel()
            val message = consoleMessage?.message()
            val line = consoleMessage?.lineNumber()
            LL.d("WebConsole", "[$level] $message (line $line)")
            return true
        }
    }
