/*
 * Draws one chat message according to its role, plus the pieces an answer is built from.
 * ChatBubble picks RoleCard for the system message, UserBubble for the user's message and
 * AssistantBubble for anything else. The assistant bubble splits its text with splitCodeBlocks
 * into prose and CodeBlock runs, and its menus hand either the raw markdown or
 * markdownToPlainText's output to the onCopy and onShare callbacks. Every action is a caller's
 * callback except saving a code block, which writes a file itself. Local state is limited to the
 * fullscreen flag, each menu's open flag and the user image thumbnail.
 */
package com.norbelia.total.activity

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.norbelia.total.R
import com.norbelia.total.bean.AGAiChatMessage
import com.norbelia.total.viewmodel.AGAiViewModel
import com.hjq.toast.Toaster
import java.io.File
import java.io.IOException

/**
 * 一条消息：system 为角色卡片（可编辑），user 为右侧提问（可带图片），assistant 为左侧回答
 * （代码块可复制、保存；可复制、分享纯文本或原文，全屏查看，按变体重新生成）。
 */
@Composable
internal fun ChatBubble(
    index: Int,
    message: AGAiChatMessage,
    enableRegenerate: Boolean,
    onCopy: (String) -> Unit,
    onShare: (String) -> Unit,
    onRegenerate: (Int) -> Unit,
    onShowEditDialog: () -> Unit,
    onPreviewImage: (String) -> Unit,
    selectedModel: String,
) {
    // Any role other than system or user, including an unknown one, is drawn as an assistant
    // answer. enableRegenerate also decides whether the role card shows its edit button.
    when (message.safeRole) {
        AGAiViewModel.ROLE_SYSTEM -> RoleCard(message.safeContent, enableRegenerate, onShowEditDialog)
        AGAiViewModel.ROLE_USER -> UserBubble(message, onCopy, onPreviewImage)
        else -> AssistantBubble(index, message, enableRegenerate, onCopy, onShare, onRegenerate, selectedModel)
    }
}

@Composable
private fun RoleCard(content: String, editable: Boolean, onEdit: () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(10.dp),
        color = MaterialTheme.colorScheme.secondaryContainer,
    ) {
        Row(
            modifier = Modifier.padding(start = 12.dp, top = 4.dp, bottom = 4.dp, end = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // maxLines = 3 cuts a long role description down to three lines inside the card.
            Text(
                text = "🎭 $content",
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSecondaryContainer,
                style = MaterialTheme.typography.bodySmall,
                maxLines = 3,
            )
            if (editable) {
                IconButton(onClick = onEdit, content = ComposableSingletons_AGAiChatActivityKt.lambda_2037139207)
            }
        }
    }
}

@Composable
private fun UserBubble(
    message: AGAiChatMessage,
    onCopy: (String) -> Unit,
    onPreviewImage: (String) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.End) {
        message.imageUrl?.let { url ->
            val context = LocalContext.current
            // The thumbnail state is keyed by url, so a new url starts again from null.
            // LaunchedEffect, also keyed by url, runs loadAiImageThumbnail with that state to
            // fill, and no image is drawn until the state holds a bitmap.
            val thumbnail = remember(url) { mutableStateOf<Bitmap?>(null) }
            LaunchedEffect(url) { loadAiImageThumbnail(url, context, thumbnail) }
            thumbnail.value?.let { bitmap ->
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .size(120.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .clickable { onPreviewImage(url) },
                    contentScale = ContentScale.Crop,
                )
            }
        }
        // The text surface and its copy button appear only when there is text, so an image-only
        // message shows just the thumbnail.
        if (message.safeContent.isNotEmpty()) {
            Surface(
                modifier = Modifier.widthIn(max = 300.dp),
                shape = RoundedCornerShape(topStart = 12.dp, topEnd = 2.dp, bottomStart = 12.dp, bottomEnd = 12.dp),
                color = MaterialTheme.colorScheme.primary,
            ) {
                SelectionContainer {
                    Text(
                        text = message.safeContent,
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                        color = MaterialTheme.colorScheme.onPrimary,
                    )
                }
            }
            IconButton(
                onClick = { onCopy(message.safeContent) },
                modifier = Modifier.size(28.dp),
                content = ComposableSingletons_AGAiChatActivityKt.lambda_695409566,
            )
        }
    }
}

@Composable
private fun AssistantBubble(
    index: Int,
    message: AGAiChatMessage,
    enableRegenerate: Boolean,
    onCopy: (String) -> Unit,
    onShare: (String) -> Unit,
    onRegenerate: (Int) -> Unit,
    selectedModel: String,
) {
    val content = message.safeContent
    val fullscreen = remember { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
        // The greeting (index 1) is the screen's own text, not a model's answer.
        if (index > 1 && selectedModel.isNotEmpty()) {
            Text(
                text = selectedModel,
                modifier = Modifier.padding(start = 4.dp, bottom = 2.dp),
                color = Color.Gray,
                fontSize = 11.sp,
            )
        }
        Surface(
            modifier = Modifier.widthIn(max = 320.dp),
            shape = RoundedCornerShape(topStart = 2.dp, topEnd = 12.dp, bottomStart = 12.dp, bottomEnd = 12.dp),
            color = MaterialTheme.colorScheme.surfaceVariant,
        ) {
            // Empty content shows a small spinner in place of text, and the action row below is
            // left out until the content is non-empty.
            if (content.isEmpty()) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(12.dp)
                        .size(16.dp),
                    strokeWidth = 2.dp,
                )
            } else {
                MessageContent(content, onCopy)
            }
        }
        if (content.isNotEmpty()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (enableRegenerate) {
                    // Each entry pairs a label with the variant constant passed to onRegenerate.
                    // The whole menu exists only when enableRegenerate is true.
                    MenuButton(ComposableSingletons_AGAiChatActivityKt.lambda_1405015482, listOf(
                        ComposableSingletons_AGAiChatActivityKt.lambda_1505356978 to { onRegenerate(AGAiViewModel.REGENERATE_PLAIN) },
                        ComposableSingletons_AGAiChatActivityKt.lambda_1571915653 to { onRegenerate(AGAiViewModel.REGENERATE_CONCISE) },
                        ComposableSingletons_AGAiChatActivityKt.lambda_1810782086 to { onRegenerate(AGAiViewModel.REGENERATE_DETAILED) },
                        ComposableSingletons_AGAiChatActivityKt.lambda_2049648519 to { onRegenerate(AGAiViewModel.REGENERATE_COLLOQUIAL) },
                        ComposableSingletons_AGAiChatActivityKt.lambda_2006452344 to { onRegenerate(AGAiViewModel.REGENERATE_DEEP_THINKING) },
                    ))
                }
                IconButton(
                    onClick = { fullscreen.value = true },
                    modifier = Modifier.size(32.dp),
                    content = ComposableSingletons_AGAiChatActivityKt.lambda_1332971632,
                )
                // The two copy entries differ in what they pass: the first strips marks with
                // markdownToPlainText, and the second copies the raw markdown. The share menu
                // below follows the same pattern.
                MenuButton(ComposableSingletons_AGAiChatActivityKt.lambda_695409566, listOf(
                    ComposableSingletons_AGAiChatActivityKt.lambda_762689074 to { onCopy(markdownToPlainText(content)) },
                    ComposableSingletons_AGAiChatActivityKt.lambda_942957097 to { onCopy(content) },
                ))
                MenuButton(ComposableSingletons_AGAiChatActivityKt.lambda_1343008085, listOf(
                    ComposableSingletons_AGAiChatActivityKt.lambda_1574105833 to { onShare(markdownToPlainText(content)) },
                    ComposableSingletons_AGAiChatActivityKt.lambda_1281983200 to { onShare(content) },
                ))
            }
        }
    }
    // The fullscreen dialog is composed outside the Column and only while the flag is set; its
    // close action clears the flag.
    if (fullscreen.value) {
        FullscreenMessage(content, onCopy) { fullscreen.value = false }
    }
}

/** An icon button that opens a menu of labelled actions. */
@Composable
private fun MenuButton(
    icon: @Composable () -> Unit,
    entries: List<Pair<@Composable androidx.compose.foundation.layout.RowScope.() -> Unit, () -> Unit>>,
) {
    // Each MenuButton has its own open flag, so each menu opens independently of the others.
    val expanded = remember { mutableStateOf(false) }
    Box {
        IconButton(onClick = { expanded.value = true }, modifier = Modifier.size(32.dp), content = icon)
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            // Choosing an entry first closes the menu and then runs the entry's action.
            entries.forEach { (label, action) ->
                DropdownMenuItem(onClick = {
                    expanded.value = false
                    action()
                }, content = label)
            }
        }
    }
}

/** Text with fenced code blocks (```lang ... ```) drawn apart, each with copy and save. */
@Composable
private fun MessageContent(content: String, onCopy: (String) -> Unit) {
    Column(modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
        // Code runs always go to CodeBlock, even when empty. Blank prose runs are skipped, and the
        // remaining prose runs lose only leading and trailing newlines, keeping spaces and inner
        // line breaks.
        splitCodeBlocks(content).forEach { (isCode, text, language) ->
            if (isCode) {
                CodeBlock(text, language, onCopy)
            } else if (text.isNotBlank()) {
                SelectionContainer {
                    Text(text = text.trim('\n'), color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
        }
    }
}

@Composable
private fun CodeBlock(code: String, language: String, onCopy: (String) -> Unit) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .padding(vertical = 4.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp))
            .background(Color(0xFF263238))
    ) {
        Row(
            modifier = Modifier.padding(start = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = language, modifier = Modifier.weight(1f), color = Color.LightGray, fontSize = 11.sp)
            IconButton(
                onClick = { onCopy(code) },
                modifier = Modifier.size(28.dp),
                content = ComposableSingletons_AGAiChatActivityKt.lambda_99623432,
            )
            // The file goes to app-specific external storage under "code", or to the internal
            // files dir when getExternalFilesDir returns null. The directory is created on each
            // press. The name is the current time in milliseconds with the block's language as
            // extension, or "txt" when the language is blank, as in "code_<millis>.kt".
            IconButton(
                onClick = {
                    val dir = context.getExternalFilesDir("code") ?: File(context.filesDir, "code")
                    val file = File(dir.apply { mkdirs() }, "code_${System.currentTimeMillis()}.${language.ifBlank { "txt" }}")
                    try {
                        file.writeText(code)
                        Toaster.show(context.getString(R.string.ai_code_saved, file.absolutePath))
                    } catch (e: IOException) {
                        // Only an IOException is caught; it is reported as a toast with its
                        // message, or its toString when the message is null.
                        Toaster.show(e.localizedMessage ?: e.toString())
                    }
                },
                modifier = Modifier.size(28.dp),
                content = ComposableSingletons_AGAiChatActivityKt.lambda_1214977873,
            )
        }
        // horizontalScroll gives the text unbounded width, so code lines do not wrap and scroll
        // sideways instead.
        Text(
            text = code,
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .padding(8.dp),
            color = Color(0xFFECEFF1),
            fontFamily = FontFamily.Monospace,
            fontSize = 12.sp,
        )
    }
}

@Composable
private fun FullscreenMessage(content: String, onCopy: (String) -> Unit, onClose: () -> Unit) {
    // usePlatformDefaultWidth = false lets the dialog cover the full screen width. The 56 dp top
    // padding keeps the text clear of the buttons aligned at the top end.
    Dialog(onDismissRequest = onClose, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
        ) {
            SelectionContainer {
                Text(
                    text = content,
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(start = 16.dp, end = 16.dp, top = 56.dp, bottom = 16.dp),
                    color = Color.White,
                )
            }
            Row(
                modifier = Modifier.align(Alignment.TopEnd),
                horizontalArrangement = Arrangement.End,
            ) {
                IconButton(onClick = { onCopy(content) }, content = ComposableSingletons_AGAiChatActivityKt.lambda_9765929)
                Spacer(modifier = Modifier.size(4.dp))
                IconButton(onClick = onClose, content = ComposableSingletons_AGAiChatActivityKt.lambda_253523342)
            }
        }
    }
}

/** Splits markdown into (isCode, text, language) runs at ``` fences; an unclosed fence runs to the end. */
internal fun splitCodeBlocks(content: String): List<Triple<Boolean, String, String>> {
    // Each pass cuts off the prose before the next fence, reads the language from the rest of that
    // fence line, and takes the body up to the closing fence. For "a\n```kt\nx\n```\nb" the result
    // is (false, "a\n", ""), (true, "x", "kt"), (false, "\nb", ""). After a closed fence the list
    // always ends with a prose run, possibly empty, and content without any fence is a single
    // prose run.
    val parts = mutableListOf<Triple<Boolean, String, String>>()
    var rest = content
    while (true) {
        val start = rest.indexOf("```")
        if (start < 0) {
            parts += Triple(false, rest, "")
            break
        }
        parts += Triple(false, rest.substring(0, start), "")
        val afterFence = rest.substring(start + 3)
        // The empty default matters when no newline follows the fence. A trailing "```kt" gives an
        // empty language and an empty body, so the run is (true, "", "").
        val language = afterFence.substringBefore('\n', "").trim()
        val body = if (afterFence.contains('\n')) afterFence.substringAfter('\n') else ""
        val end = body.indexOf("```")
        if (end < 0) {
            parts += Triple(true, body.trimEnd('\n'), language)
            break
        }
        parts += Triple(true, body.substring(0, end).trimEnd('\n'), language)
        // Scanning resumes right after the closing fence, so any text on that fence's line starts
        // the next prose run.
        rest = body.substring(end + 3)
    }
    return parts
}

/** The text of a markdown answer without its marks: fences, headings, quotes, emphasis and inline code. */
internal fun markdownToPlainText(markdown: String): String =
    markdown.lines()
        .filterNot { it.trimStart().startsWith("```") }
        .joinToString("\n") { line ->
            line.replace(Regex("^\\s{0,3}#{1,6}\\s+"), "")
                .replace(Regex("^\\s{0,3}>\\s?"), "")
                .replace(Regex("(\\*\\*|__)(.+?)\\1"), "$2")
                .replace(Regex("(?<![*\\w])[*_](\\S(?:.*?\\S)?)[*_](?![*\\w])"), "$1")
                .replace(Regex("`([^`]+)`"), "$1")
        }
        .trim()
