/*
 * Opens a bottom-sheet dialog that hosts a Compose editor AI assistant screen, themed light or
 * dark from the app's settings. The caller supplies the document key, the selected text, the
 * document content and three edit callbacks. The sheet's own callbacks wrap these, so the caller's
 * edit runs first, then a toast is shown, then the dialog is dismissed. The object also keeps a
 * process-wide concurrent map from string keys to lists of chat turns.
 */
package com.norbelia.text.ui

import android.view.View
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import com.norbelia.text.util.AppSettings
import com.norbelia.total.R
import com.hjq.toast.Toaster
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import java.util.concurrent.ConcurrentHashMap

object EditorAiAssistantHelper {

    enum class ContextMode { SELECTION, DOCUMENT, NONE }

    /**
     * Each turn's id defaults to System.nanoTime() when it is created, unless the caller passes
     * one.
     */
    data class ChatTurn(
        val id: Long = System.nanoTime(),
        val role: String,
        val displayLabel: String = "",
        val content: String,
        val isStreaming: Boolean = false
    )

    /**
     * A ConcurrentHashMap lets threads read and write without outside locking; whole lists are
     * stored as values, so an update replaces a key's list rather than changing it in place.
     */
    internal val sessionHistoryMap = ConcurrentHashMap<String, List<ChatTurn>>()

    /**
     * The defaults let callers omit the key and texts; the three lambdas are required and get the
     * assistant's output.
     */
    fun showEditorAiDialog(
        activity: FragmentActivity,
        documentKey: String = "default",
        selectedText: String = "",
        documentContent: String = "",
        onInsertAtCursor: (String) -> Unit,
        onReplaceTarget: (String, Boolean) -> Unit,
        onAppendToEnd: (String) -> Unit
    ) {
        val bottomDialog = BottomDialog.build()
        bottomDialog.setCustomView(
            object : OnBindView<BottomDialog>(R.layout.layout_compose_empoty) {
                override fun onBind(dialog: BottomDialog?, v: View) {
                    val composeView = v.findViewById<ComposeView>(R.id.compose_view)
                    composeView.setContent {
                        // The settings are read inside setContent, so the dark or light choice is
                        // made when the content is composed, not when the dialog is built.
                        val appSettings = AppSettings(activity)
                        val isDarkMode = appSettings.isDarkThemeEnabled()
                        val colorScheme = if (isDarkMode) {
                            darkColorScheme(
                                primary = Color(0xFF3B82F6),
                                onPrimary = Color(0xFFFFFFFF),
                                primaryContainer = Color(0xFF1E3A8A),
                                onPrimaryContainer = Color(0xFFDBEAFE),
                                secondary = Color(0xFF6366F1),
                                onSecondary = Color(0xFFFFFFFF),
                                secondaryContainer = Color(0xFF1E293B),
                                onSecondaryContainer = Color(0xFF93C5FD),
                                background = Color(0xFF0F172A),
                                onBackground = Color(0xFFF8FAFC),
                                surface = Color(0xFF0F172A),
                                onSurface = Color(0xFFF8FAFC),
                                surfaceVariant = Color(0xFF1E293B),
                                onSurfaceVariant = Color(0xFF94A3B8),
                                outline = Color(0xFF475569),
                                outlineVariant = Color(0xFF334155)
                            )
                        } else {
                            lightColorScheme(
                                primary = Color(0xFF2563EB),
                                onPrimary = Color(0xFFFFFFFF),
                                primaryContainer = Color(0xFFDBEAFE),
                                onPrimaryContainer = Color(0xFF1E40AF),
                                secondary = Color(0xFF4F46E5),
                                onSecondary = Color(0xFFFFFFFF),
                                secondaryContainer = Color(0xFFEEF2FF),
                                onSecondaryContainer = Color(0xFF1E40AF),
                                background = Color(0xFFFFFFFF),
                                onBackground = Color(0xFF0F172A),
                                surface = Color(0xFFFFFFFF),
                                onSurface = Color(0xFF0F172A),
                                surfaceVariant = Color(0xFFF1F5F9),
                                onSurfaceVariant = Color(0xFF475569),
                                outline = Color(0xFFCBD5E1),
                                outlineVariant = Color(0xFFE2E8F0)
                            )
                        }

                        MaterialTheme(colorScheme = colorScheme) {
                            EditorAiAssistantSheet(
                                activity = activity,
                                documentKey = documentKey.ifBlank { "default" },
                                selectedText = selectedText,
                                documentContent = documentContent,
                                onBack = { dialog?.dismiss() },
                                onInsertAtCursor = { content ->
                                    onInsertAtCursor(content)
                                    Toaster.showShort(com.norbelia.text.R.string.ai_editor_inserted_toast)
                                    dialog?.dismiss()
                                },
                                onReplaceTarget = { content, selected ->
                                    onReplaceTarget(content, selected)
                                    Toaster.showShort(com.norbelia.text.R.string.ai_optimize_applied)
                                    dialog?.dismiss()
                                },
                                onAppendToEnd = { content ->
                                    onAppendToEnd(content)
                                    Toaster.showShort(com.norbelia.text.R.string.ai_editor_appended_toast)
                                    dialog?.dismiss()
                                }
                            )
                        }
                    }
                }
            }
        ).setAllowInterceptTouch(false).show()
    }
}
