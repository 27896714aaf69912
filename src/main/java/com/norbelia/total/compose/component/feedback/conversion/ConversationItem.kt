/*
 * Draws one conversation message as a chat bubble beside a round 40 dp avatar. Only isAdmin
 * decides the layout: the value 1 puts the avatar and then the bubble at the start in surface
 * colours. Any other value puts the bubble and then the avatar at the end in primary colours. The
 * avatar is loaded by Coil from the dto.avatar string, or from the app icon when that string is
 * empty.
 */
package com.norbelia.total.compose.component.feedback.conversion

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter

import com.norbelia.total.bean.ConversationDto
import com.norbelia.total.utils.AppIconUtils

@Composable
fun ConversationItemCompose(dto: ConversationDto) {

    val context = LocalContext.current
    // Fallback image for the painter below; it is looked up before the empty check, so it runs
    // whichever branch is taken.
    val defaultIcon = AppIconUtils.getAppIcon(context)
    // Load avatar with Coil
    val avatarPainter = if (dto.avatar.isNotEmpty()) {
        rememberAsyncImagePainter(dto.avatar)
    } else {
        rememberAsyncImagePainter(defaultIcon)
    }


    // If isAdmin == 1, message from admin (display on left)
    // If isAdmin != 1, message from me (display on right)
    val isAdminMessage = dto.isAdmin == 1
    // Each bubble colour is paired with its matching on-colour, surface with onSurface and primary
    // with onPrimary, so the text stays readable against its background.
    val messageBackgroundColor = if (isAdminMessage) {
        MaterialTheme.colorScheme.surface // Admin message color
    } else {
        MaterialTheme.colorScheme.primary // My message color
    }
    val messageTextColor = if (isAdminMessage) {
        MaterialTheme.colorScheme.onSurface
    } else {
        MaterialTheme.colorScheme.onPrimary
    }

    // Align message based on sender
    val alignment = if (isAdminMessage) Arrangement.Start else Arrangement.End

    // The 8 dp padding applies on every side, so rows stacked directly sit 16 dp apart. Top
    // alignment keeps the avatar level with the first line of a multi-line message.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        horizontalArrangement = alignment,
        verticalAlignment = Alignment.Top
    ) {
        if (isAdminMessage) {
            // Avatar on the left for admin
            Image(
                painter = avatarPainter,
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Here the bubble has no weight, so it is measured after the avatar and spacer and
            // gets the width that is left.
            Text(
                text = dto.message,
                modifier = Modifier
                    .background(
                        color = messageBackgroundColor,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(8.dp),
                color = messageTextColor
            )
        } else {
            // Message before the avatar, aligned to the right for user
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // The enclosing Row takes all width left after the spacer and avatar through
                // weight(1f) and right-aligns the bubble within it. A long message therefore wraps
                // inside that width, and the avatar stays at the end edge.
                Text(
                    text = dto.message,
                    modifier = Modifier
                        .background(
                            color = messageBackgroundColor,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .padding(8.dp),
                    color = messageTextColor
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            Image(
                painter = avatarPainter,
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
            )
        }
    }
}
