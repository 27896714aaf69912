/*
 * Renders one chat row of a lazy list for a given index. It decides whether to offer regeneration
 * and keeps a per-row flag for the edit dialog. It also hands ChatBubble remembered callback
 * objects, so copy, share, regenerate, edit and image preview all act on this row's message and
 * index.
 */
package com.norbelia.total.activity

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.ClipboardManager
import androidx.fragment.app.FragmentActivity
import com.norbelia.total.bean.AGAiChatMessage
import com.norbelia.total.bean.AGAiModel
import com.norbelia.total.viewmodel.AGAiViewModel

// 列表每一项的渲染内容
class ItemContent(
    private val items: List<AGAiChatMessage>,
    private val messages: SnapshotStateList<AGAiChatMessage>,
    private val viewModel: AGAiViewModel,
    private val clipboardManager: ClipboardManager,
    private val context: Context,
    private val activity: FragmentActivity,
    private val chatting: State<Boolean>,
    private val previewImageUrl: MutableState<String>,
    private val selectedModelState: State<AGAiModel>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val item = items[index]

        // Last-row detection uses messages.size, while the row itself is read from items.
        val lastIndex = index == messages.size - 1

        val content = item.safeContent

        // Regeneration is offered for system messages, or assistant messages past index 1, that
        // have non-empty content. It is hidden on the last row while chatting, e.g. a last
        // assistant reply at index 3 gets no button while chatting is true.
        val showRegenerate = (item.safeRole == "system"
                || (item.safeRole == "assistant" && index > 1))
                && content.isNotEmpty()
                && !(lastIndex && chatting.value)

        // This flag belongs to the row and is shared by the show, dismiss and confirm actions.
        val showEditDialog = remember { mutableStateOf(false) }

        if (showEditDialog.value) {
            RoleEditDialog(
                content,
                onDismiss = remember { DismissEditDialogAction(showEditDialog) },
                onConfirm = remember(viewModel, index) { UpdateMessageCallback(viewModel, index, showEditDialog) },
            )
        }

        // Each callback is remembered with its captured values as keys, so it is rebuilt only when
        // one of them changes. The model name is the last segment of the model id, e.g.
        // "org/model-x" gives "model-x", and a null id gives an empty string.
        ChatBubble(
            index,
            message = item,
            enableRegenerate = showRegenerate,
            onCopy = remember(clipboardManager) { CopyMessageCallback(clipboardManager) },
            onShare = remember(context) { ShareMessageCallback(context) },
            onRegenerate = remember(viewModel, activity, index) { RegenerateMessageCallback(viewModel, activity, index) },
            onShowEditDialog = remember { ShowEditDialogAction(showEditDialog) },
            onPreviewImage = remember { PreviewImageCallback(previewImageUrl) },
            selectedModel = selectedModelState.value.id?.substringAfterLast("/") ?: ""
        )
    }
}
