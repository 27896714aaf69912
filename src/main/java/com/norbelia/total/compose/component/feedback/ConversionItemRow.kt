package com.norbelia.total.compose.component.feedback

import androidx.compose.runtime.Composable
import com.norbelia.total.bean.ConversationDto
import com.norbelia.total.compose.component.feedback.conversion.ConversationItemCompose

/**
 * One message of a feedback conversation in the detail list; a placeholder (null, while its page
 * loads) draws nothing.
 */
@Composable
fun ConversionItemRow(conversion: ConversationDto?) {
    conversion?.let { ConversationItemCompose(it) }
}
