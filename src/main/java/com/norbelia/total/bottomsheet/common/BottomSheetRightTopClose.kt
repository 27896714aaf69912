/*
 * Draws a full-width surface card with rounded top corners and 20 dp inner padding. A top row uses
 * a weighted spacer to push a close icon to the right edge, and the caller's content is stacked
 * beneath it in the same Column. Clicking the icon only calls onClose, so dismissal is left to the
 * caller.
 */
package com.norbelia.total.bottomsheet.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.norbelia.total.utils.ScreenUtil

@Composable
fun BottomSheetRightTopClose(
    content: @Composable ColumnScope.() -> Unit,
    onClose: () -> Unit
) {
    // The corner radius is 16 dp, or 20 dp when ScreenUtil reports a large screen.
    var corner = 16.dp
    if (ScreenUtil.isLargeScreen(LocalContext.current)) {
        corner = 20.dp
    }
    // Clip precedes background, so the surface colour is cut to the rounded shape. Padding comes
    // last, so it insets only the children.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    topStart = corner,
                    topEnd = corner
                )
            )
            .background(
                MaterialTheme.colorScheme.surface
            )
            .padding(
                horizontal = 20.dp,
                vertical = 20.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The weight takes all remaining row space, so the icon ends up at the right despite
            // Arrangement.Start.
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                modifier = Modifier.clickable {
                    onClose.invoke()
                },
                imageVector = Icons.Filled.Close,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurface
            )
        }
        // Content runs in ColumnScope, so callers can use Column modifiers such as weight or
        // align.
        content()
    }
}
