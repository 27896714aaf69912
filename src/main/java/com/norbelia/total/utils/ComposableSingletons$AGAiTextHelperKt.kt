/*
 * Holds a fixed set of composable content blocks as read-only object fields, each drawing an icon,
 * a label, or an icon with a label from string resources and the Material theme. Each lambda is
 * created once and captures no outside state, so the same instance can be passed into slots on
 * every recomposition. The RowScope fields must run inside a Row, such as Material3 button
 * content.
 */
package com.norbelia.total.utils

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbelia.total.R

object `ComposableSingletons$AGAiTextHelperKt` {
    /**
     * Default-sized close icon tinted onSurfaceVariant, whose cancel string is announced for
     * accessibility.
     */
    internal val `lambda$173447168`: @Composable () -> Unit = {
        androidx.compose.material3.Icon(
            Icons.Default.Close,
            contentDescription = stringResource(R.string.ui_cancel),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }

    /**
     * The 8dp and 4dp padding adds 16dp of width and 8dp of height around the 11sp text.
     */
    internal val `lambda$775685930`: @Composable () -> Unit = {
        androidx.compose.material3.Text(
            text = stringResource(R.string.login_to_check_integral),
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 11.sp
        )
    }

    /**
     * 14sp prompt text, resolved at composition so it follows the current locale.
     */
    internal val `lambda$_1133582537`: @Composable () -> Unit = {
        androidx.compose.material3.Text(
            text = stringResource(R.string.ai_optimize_default_prompt),
            fontSize = 14.sp
        )
    }

    /**
     * An 18dp icon with a null description, so the component it is placed in must supply any
     * accessible label.
     */
    internal val `lambda$70427228`: @Composable () -> Unit = {
        androidx.compose.material3.Icon(
            Icons.Default.Clear, contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
    }

    /**
     * Lays out a 16dp icon, a 4dp gap and a 13sp label. The icon is skipped by screen readers
     * because the label holds the text.
     */
    internal val `lambda$_1898266376`: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Icon(
            Icons.Default.Stop, contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(4.dp))
        androidx.compose.material3.Text(
            text = stringResource(R.string.ai_optimize_stop),
            fontSize = 13.sp
        )
    }

    /**
     * The only described icon at 16dp, tinted primary, using the same copy string as the last row.
     */
    internal val `lambda$_195911277`: @Composable () -> Unit = {
        androidx.compose.material3.Icon(
            Icons.Default.ContentCopy,
            contentDescription = stringResource(R.string.ai_optimize_copy_btn),
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.colorScheme.primary
        )
    }

    /**
     * A text-only 14sp row body with no icon or spacer.
     */
    internal val `lambda$_789625572`: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Text(
            text = stringResource(R.string.ai_optimize_apply),
            fontSize = 14.sp
        )
    }

    /**
     * Shares the copy string with the icon above, so renaming that resource affects both.
     */
    internal val `lambda$_459649122`: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Text(
            text = stringResource(R.string.ai_optimize_copy_btn),
            fontSize = 14.sp
        )
    }
}
