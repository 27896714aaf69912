/*
 * Shows the saved AI chat sessions as a list read from AGAiViewModel, loads them when the screen
 * first composes, and asks for further pages through a button at the end of the list. Tapping a
 * row goes through openSession, which either returns the chosen id to the chat screen that started
 * this one or opens a new chat screen, then closes the history. Renaming works through the
 * renaming state: a row's edit button stores its session there, which brings up the dialog, and
 * every way out of the dialog clears it. Deleting calls the view model directly from the row.
 */
package com.norbelia.total.activity

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbelia.total.R
import com.norbelia.total.bean.AGAiChatSession
import com.norbelia.total.ui.compose.AGBackString
import com.norbelia.total.viewmodel.AGAiViewModel

/** The session id a history entry hands back to (or opens) the chat screen. */
internal const val EXTRA_AI_SESSION_ID = "ai_session_id"

/**
 * 历史会话：最近的在前，点开即回到对话页继续；可改名、删除，滑到底加载更多。
 */
@Composable
internal fun AiChatHistoryScreen(
    viewModel: AGAiViewModel,
    activity: Activity,
) {
    // Holds the session whose rename dialog is open; null means no dialog is shown.
    val renaming = remember { mutableStateOf<AGAiChatSession?>(null) }
    // Keyed on Unit, so it runs once when the screen enters composition, not on each
    // recomposition. It calls loadSessions with no arguments, while the load-more button passes
    // refresh = false.
    LaunchedEffect(Unit) { viewModel.loadSessions() }

    AGBackString(
        title = stringResource(R.string.ai_chat_history),
        content = {
            val sessions = viewModel.sessions
            if (sessions.isEmpty()) {
                // An empty list has two meanings: while sessionsLoading is true a spinner shows,
                // and otherwise the empty-history text shows.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    if (viewModel.sessionsLoading.value) {
                        CircularProgressIndicator()
                    } else {
                        Text(stringResource(R.string.ai_history_empty), color = MaterialTheme.colorScheme.onBackground)
                    }
                }
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    contentPadding = androidx.compose.foundation.layout.PaddingValues(12.dp),
                ) {
                    // Rows are keyed by session id, so after a delete or an appended page Compose
                    // keeps each row's state with its own session rather than with its position.
                    items(sessions, key = { it.id }) { session ->
                        SessionRow(
                            session = session,
                            onOpen = { openSession(activity, session.id) },
                            onRename = { renaming.value = session },
                            onDelete = { viewModel.deleteSession(session) },
                        )
                    }
                    // The trailing load-more item exists only while hasMoreSessions is true;
                    // further pages load only when it is pressed, not by scrolling.
                    if (viewModel.hasMoreSessions.value) {
                        item {
                            TextButton(
                                onClick = { viewModel.loadSessions(refresh = false) },
                                modifier = Modifier.fillMaxWidth(),
                            ) { Text(stringResource(R.string.ai_history_load_more)) }
                        }
                    }
                }
            }
        },
    )

    // The dialog is drawn over the page whenever renaming holds a session. Its text is remembered
    // per session id, so opening it for another session seeds that session's title, or an empty
    // string when the title is null. OK stays disabled while the text is blank, so renameSession
    // never gets a blank title from here. OK, Cancel and dismissing all reset renaming to null.
    renaming.value?.let { session ->
        val title = remember(session.id) { mutableStateOf(session.title.orEmpty()) }
        AlertDialog(
            onDismissRequest = { renaming.value = null },
            title = { Text(stringResource(R.string.ai_history_rename)) },
            text = { OutlinedTextField(value = title.value, onValueChange = { title.value = it }, singleLine = true) },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.renameSession(session, title.value)
                    renaming.value = null
                }, enabled = title.value.isNotBlank()) { Text(stringResource(R.string.ui_ok)) }
            },
            dismissButton = {
                TextButton(onClick = { renaming.value = null }) { Text(stringResource(R.string.ui_cancel)) }
            },
        )
    }
}

/**
 * Hands the session back to the chat screen that asked for it; opened on its own, the history
 * starts a chat screen on that session.
 */
private fun openSession(activity: Activity, sessionId: Long) {
    // callingActivity is non-null only when this activity was started for a result. In that case
    // the chat screen that asked gets the id back as RESULT_OK; otherwise a new chat activity
    // starts with the same extra. The history finishes in both cases.
    if (activity.callingActivity != null) {
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_AI_SESSION_ID, sessionId))
    } else {
        activity.startActivity(Intent(activity, AGAiChatActivity::class.java).putExtra(EXTRA_AI_SESSION_ID, sessionId))
    }
    activity.finish()
}

@Composable
private fun SessionRow(
    session: AGAiChatSession,
    onOpen: () -> Unit,
    onRename: () -> Unit,
    onDelete: () -> Unit,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onOpen),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {
        Row(
            modifier = Modifier.padding(start = 12.dp, top = 8.dp, bottom = 8.dp, end = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                // A null or blank title falls back to the new-chat string.
                Text(
                    text = session.title?.takeIf { it.isNotBlank() } ?: stringResource(R.string.ai_new_chat),
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // Only the non-null parts are joined with " · ": updatedAt when present; the model
                // after its last slash ("org/model-x" gives "model-x", and a name ending in a
                // slash gives "" and is dropped); and the message count, which is always there.
                Text(
                    text = listOfNotNull(
                        session.updatedAt,
                        session.model?.substringAfterLast("/")?.takeIf { it.isNotEmpty() },
                        stringResource(R.string.ai_history_messages, session.messageCount),
                    ).joinToString(" · "),
                    color = Color.Gray,
                    fontSize = 11.sp,
                )
            }
            IconButton(onClick = onRename) {
                Icon(Icons.Default.Edit, contentDescription = stringResource(R.string.ai_history_rename))
            }
            IconButton(onClick = onDelete) {
                Icon(Icons.Default.Delete, contentDescription = stringResource(R.string.ai_history_delete))
            }
        }
    }
}
