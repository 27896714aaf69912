/*
 * Pulls the latest remote text for a file and writes it into the editor web view, but only while
 * the user is not typing. The pull always runs first. Then three checks on the fragment stop the
 * write-back: an active cloud push job, an active local save job, or local input within the last
 * 3000 ms. The same checks run again on the main thread just before the script, since typing may
 * have resumed in between.
 */
package com.norbelia.text.activity

import com.norbelia.text.sync.LoroSyncManager
import com.norbelia.text.util.AppSettings
import com.norbelia.total.utils.LL
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class CheckAndPullLatestRemote(
    private val file: File,
    private val fragment: ModernDocumentEditFragment
) {
    suspend operator fun invoke() {
        val remoteText = LoroSyncManager.pullCurrentFileImmediately(file)

        fragment.cloudPushJob?.let { if (it.isActive) {
            LL.d("ModernDocumentEditFrag", "用户当前正在编辑打字中，安全跳过即时拉取回写以防文字被复原")
            return
        } }
        fragment.localSaveJob?.let { if (it.isActive) {
            LL.d("ModernDocumentEditFrag", "用户当前正在编辑打字中，安全跳过即时拉取回写以防文字被复原")
            return
        } }
        // Example: input 2500 ms ago gives a difference below 3000, so the pulled text is dropped.
        if (System.currentTimeMillis() - fragment.lastLocalInputTime < 3000) {
            LL.d("ModernDocumentEditFrag", "用户当前正在编辑打字中，安全跳过即时拉取回写以防文字被复原")
            return
        }

        if (remoteText != null && remoteText != fragment.document.content) {
            // Remote text starting like a JSON array of op or type objects is written neither to
            // the document nor to the editor.
            if (remoteText.startsWith("[{\"op\":") || remoteText.startsWith("[{\"type\":")) return

            fragment.document.content = remoteText

            val notebookDir = AppSettings.get().getNotebookDirectory()
            // If relativeTo throws, only the bare file name is passed on.
            val relPath = try {
                file.relativeTo(notebookDir).path.replace("\\", "/")
            } catch (e: Exception) { file.name }

            val escapedContent = JSONObject.quote(remoteText)
            val escapedTitle = JSONObject.quote(fragment.document.title)
            val escapedRelPath = JSONObject.quote(relPath)

            withContext(Dispatchers.Main) {
                if (fragment.cloudPushJob?.isActive == true ||
                    fragment.localSaveJob?.isActive == true ||
                    System.currentTimeMillis() - fragment.lastLocalInputTime < 3000) {
                    return@withContext
                }

                fragment.webview.evaluateJavascript(
                    "if (window.EditorBridge && typeof window.EditorBridge.setContent === 'function') { window.EditorBridge.setContent($escapedContent, false, $escapedTitle, $escapedRelPath); }",
                    null
                )
                fragment.updateSyncStatusUi(ModernDocumentEditFragment.SyncState.SYNCED)
            }
        }
    }
}
