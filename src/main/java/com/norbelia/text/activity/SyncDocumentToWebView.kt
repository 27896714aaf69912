/*
 * Escapes content, title and path as JSON string literals and passes them to the editor bridge's
 * setContent with the second flag true. Editor mode and scroll position are restored only in the
 * script callback, after the script has run.
 */
package com.norbelia.text.activity

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

fun ModernDocumentEditFragment.SyncDocumentToWebView(rawContent: String, rawTitle: String, relPath: String) {
    val escapedContent = JSONObject.quote(rawContent)
    val escapedTitle = JSONObject.quote(rawTitle)
    val escapedRelPath = JSONObject.quote(relPath)
    val jsCommand = "if (window.EditorBridge && typeof window.EditorBridge.setContent === 'function') { window.EditorBridge.setContent($escapedContent, true, $escapedTitle, $escapedRelPath); }"

    lifecycleScope.launch(Dispatchers.Main) {
        // If any of these flags is false, the content is dropped, not retried.
        if (isAdded && _isViewCreated && _isWebViewInitialized && _isWebViewReady) {
            webview.evaluateJavascript(jsCommand) {
                restoreEditorMode()

                // 恢复滚动位置
                restoreScrollPosition()
            }

            // 更新 DocumentActivity 的标题与文档
            if (activity is DocumentActivity) {
                (activity as DocumentActivity).setDocumentTitle(document.title)
                (activity as DocumentActivity).setDocument(document)
            }
        }
    }
}
