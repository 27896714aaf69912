/*
 * Shows the detail page of one feedback entry: a compact summary row, a refreshable list of
 * conversation messages, and a reply bar for sending a new message. The draft text lives in this
 * composable, while sending and list reloading go through AGFeedBackViewModel. Sending calls
 * createFeedbackConversation with the trimmed reply. Only on success does it clear the field, drop
 * focus and ask the view model to refresh the list, so the new message appears. Back, delete and
 * file viewing are passed straight to the caller's callbacks.
 */
package com.norbelia.total.compose.component.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.norbelia.total.R
import com.norbelia.total.bean.ConversationCreateRequest
import com.norbelia.total.bean.FeedbackDto
import com.norbelia.total.bean.FeedbackFiles
import com.norbelia.total.compose.base.AGSwipeRefreshList
import com.norbelia.total.ui.compose.AGBackString
import com.norbelia.total.viewmodel.AGFeedBackViewModel
import com.hjq.toast.Toaster

import unnamed.FeedbackItemRow

/**
 * Only the reply send is handled inside this screen; back, delete and file taps are forwarded
 * unchanged to the caller, with the delete callback receiving the whole feedback object.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FeedbackDetailScreen(viewModel: AGFeedBackViewModel, feedback: FeedbackDto,onBackClick:()->Unit,onViewFile: (FeedbackFiles) -> Unit,onDeleteClick:(FeedbackDto)->Unit) {
    // Captured during composition because the send callback runs outside it and needs the focus
    // manager to take focus off the field after a successful send.
    val focusManager = LocalFocusManager.current
    // The draft reply is remembered across recompositions and reset only after a successful send,
    // so a failed send keeps the typed text for another try.
    var reply by remember {
        mutableStateOf("")
    }
    // The title joins the id and category, e.g. id 42 with category Bug gives "ID:42 Bug".
    AGBackString(
        title = "ID:${feedback.id} ${feedback.category}",
        onBack = onBackClick, useBackCallback = true,
        actions = {
            IconButton(
                onClick = {
                onDeleteClick(feedback)
            }) {
                Icon(imageVector = Icons.Default.Delete, contentDescription = null)
            }
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Reuses the list row in compact form with a no-op click, so tapping the summary
                // does nothing here while its file links still open through onViewFile.
                FeedbackItemRow(
                    dto = feedback,
                    compact = true,
                    onClick = {
                    },
                    onFilesClick = onViewFile
                )
                //消息列表
                AGSwipeRefreshList(
                    flow = viewModel.conversionPager,
                    itemContent = { _, conversion ->
                        ConversionItemRow(conversion)
                    },
                    modifier = Modifier
                        .weight(1f),
                )

                //底部输入框
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the field all the width left after the spacer and the send
                    // button.
                    OutlinedTextField(
                        value = reply,
                        onValueChange = {
                            reply = it
                        },
                        label = {
                            Text(text = stringResource(R.string.feedback_reply))
                        },
                        modifier = Modifier
                            .weight(1f)
                    )

                    Spacer(modifier = Modifier.width(8.dp))

                    // 发送按钮
                    Button(
                        enabled = reply.isNotEmpty(),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = if (reply.isNotEmpty()) {
                                // Enabled state is judged on the raw text, so a reply of only
                                // spaces still enables the button; the trim in onClick catches
                                // that case.
                                MaterialTheme.colors.primary
                            } else {
                                MaterialTheme.colors.surface
                            },
                            contentColor = if (reply.isNotEmpty()) {
                                MaterialTheme.colors.onPrimary
                            } else {
                                MaterialTheme.colors.onSurface
                            }
                        ),
                        onClick = {
                            val trimmed = reply.trim()
                            if (trimmed.isNotEmpty()) {
                                // The request carries the trimmed text, so "  hi " is sent as
                                // "hi"; the field is not cleared before the call, only inside
                                // onSuccess.
                                viewModel.createFeedbackConversation(
                                    ConversationCreateRequest(
                                        feedbackId = feedback.id,
                                        message = trimmed
                                    ), onSuccess = {
                                        reply = ""
                                        focusManager.clearFocus(force = true)
                                        viewModel.refreshConversionList()
                                    }, onFailed = {
                                        Toaster.show(it)
                                    }
                                )
                            } else {
                                // Reached when the reply was whitespace only, since an empty reply
                                // keeps the button disabled.
                                Toaster.show(R.string.please_input_content)
                            }
                        }
                    ) {
                        Text(text = stringResource(R.string.send))
                    }
                }
            }
        }
    )
}
