/*
 * Holds ready-made Composable lambdas that draw single icons or short text labels, plus two small
 * layouts built from a progress ring and a rounded square. Each lambda is a val of one object, so
 * it is created once and the same instance can be passed into any composable slot without building
 * a new lambda on every composition. Lambdas typed with a RowScope or LazyItemScope receiver can
 * only be passed where that scope is the receiver, while the plain () -> Unit ones fit any content
 * slot. All text comes from string resources and most colors from MaterialTheme, both read each
 * time a lambda runs in composition.
 */
package com.norbelia.total.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.AddPhotoAlternate
import androidx.compose.material.icons.filled.AspectRatio
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.norbelia.total.R

/**
 * The object is initialized once, on first access, and every val below is built at that point and
 * shared by all callers.
 */
internal object ComposableSingletons_AGAiChatActivityKt {
    /**
     * The tint is a fixed Color.White rather than a theme color, so the icon stays white under any
     * color scheme; the ui_cancel string becomes its accessibility label.
     */
    val lambda_1027634755: @Composable () -> Unit = { Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = stringResource(R.string.ui_cancel),
        tint = Color.White
    ) }
    /**
     * onPrimary is the Material role for content drawn over the primary color, so these three
     * icons are meant to sit on a primary-colored surface.
     */
    val lambda_251138893: @Composable () -> Unit = { Icon(
        imageVector = Icons.Default.Add,
        contentDescription = stringResource(R.string.ai_new_chat),
        tint = MaterialTheme.colorScheme.onPrimary
    ) }
    val lambda_240175018: @Composable () -> Unit = { Icon(
        imageVector = Icons.Default.History,
        contentDescription = stringResource(R.string.ai_chat_history),
        tint = MaterialTheme.colorScheme.onPrimary
    ) }
    val lambda_1028495061: @Composable () -> Unit = { Icon(
        imageVector = Icons.Default.Settings,
        contentDescription = stringResource(R.string.ai_params_settings),
        tint = MaterialTheme.colorScheme.onPrimary
    ) }
    /**
     * The RowScope receiver restricts this label to row-scoped slots, and its onPrimary color
     * matches the icons above.
     */
    val lambda_217511764: @Composable (RowScope.() -> Unit) = { Text(
        text = stringResource(R.string.login_to_check_integral),
        color = MaterialTheme.colorScheme.onPrimary
    ) }
    /**
     * Spacer draws nothing, so this list item only contributes a 1 dp tall gap.
     */
    val lambda_1635798208: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(modifier = Modifier.height(1.dp)) }
    /**
     * Draws a 10 dp square with 2 dp rounded corners, then an 8 dp gap, then the label, all in the
     * primary color. The square is the same one that sits at the center of lambda_1287864752.
     */
    val lambda_1880558125: @Composable (RowScope.() -> Unit) = {
        Box(
    modifier = Modifier
        .size(10.dp)
        .clip(RoundedCornerShape(2.dp))
        .background(MaterialTheme.colorScheme.primary)
)
        androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(8.dp))
        Text(
    text = stringResource(R.string.ai_interrupt_and_edit),
    color = MaterialTheme.colorScheme.primary,
    style = MaterialTheme.typography.bodyMedium
) }
    /**
     * No size is given, so these icons use Icon's default size of 24 dp, unlike the 16 dp action
     * icons further down.
     */
    val lambda_875352367: @Composable () -> Unit = { Icon(
        imageVector = Icons.Filled.CameraAlt,
        contentDescription = stringResource(R.string.camera),
        tint = MaterialTheme.colorScheme.primary
    ) }
    val lambda_192619110: @Composable () -> Unit = { Icon(
        imageVector = Icons.Filled.AddPhotoAlternate,
        contentDescription = stringResource(R.string.ai_select_image),
        tint = MaterialTheme.colorScheme.primary
    ) }
    /**
     * No color or style is set, so the text takes whatever defaults Text resolves at the place
     * where it is composed.
     */
    val lambda_1555389682: @Composable () -> Unit = { Text(text = stringResource(R.string.ai_input_placeholder)) }
    /**
     * The emoji prefix is joined to the localized tag at composition time, so only the tag part
     * follows the locale.
     */
    val lambda_1575056792: @Composable () -> Unit = { Text(
    text = "📷 " + stringResource(R.string.ai_model_vision_tag),
    modifier = Modifier
        .padding(horizontal = 4.dp, vertical = 1.dp),
    color = MaterialTheme.colorScheme.primary,
    style = MaterialTheme.typography.labelSmall
) }
    /**
     * Same text as lambda_1575056792, with padding of 5 dp by 2 dp instead of 4 dp by 1 dp, which
     * gives a slightly larger badge.
     */
    val lambda_1614513866: @Composable () -> Unit = { Text(
    text = "📷 " + stringResource(R.string.ai_model_vision_tag),
    modifier = Modifier
        .padding(horizontal = 5.dp, vertical = 2.dp),
    color = MaterialTheme.colorScheme.primary,
    style = MaterialTheme.typography.labelSmall
) }
    /**
     * The Box sizes itself to its larger child, the 32 dp indicator. With center alignment the 10
     * dp square sits (32 - 10) / 2 = 11 dp in from each edge.
     */
    val lambda_1287864752: @Composable () -> Unit = {
            Box(
        contentAlignment = Alignment.Center
    ) {
        // 外层转动的圆形进度指示器
                CircularProgressIndicator(
            modifier = Modifier.size(32.dp),
            color = MaterialTheme.colorScheme.primary,
            strokeWidth = 2.dp
        )

        // 中心静止的方块
                Box(
            modifier = Modifier
                .size(10.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(MaterialTheme.colorScheme.primary)
        )
    }
    }
    /**
     * This and the next three action icons are shrunk to 16 dp. Their fixed gray tints do not
     * change with the theme.
     */
    val lambda_1405015482: @Composable () -> Unit = { Icon(
        imageVector = Icons.Filled.Refresh,
        contentDescription = stringResource(R.string.refresh_button_text),
        modifier = Modifier.size(16.dp),
        tint = Color.Gray
    ) }
    val lambda_1332971632: @Composable () -> Unit = { Icon(
        imageVector = Icons.Filled.AspectRatio,
        contentDescription = stringResource(R.string.fullscreen),
        modifier = Modifier.size(16.dp),
        tint = Color.LightGray
    ) }
    val lambda_695409566: @Composable () -> Unit = { Icon(
        imageVector = Icons.Filled.ContentCopy,
        contentDescription = stringResource(R.string.copy),
        modifier = Modifier.size(16.dp),
        tint = Color.Gray
    ) }
    /**
     * These two labels form a pair of copy choices, and the two share labels after the share icon
     * follow the same pattern.
     */
    val lambda_762689074: @Composable (RowScope.() -> Unit) = { Text(text = stringResource(R.string.copy_plain_text)) }
    val lambda_942957097: @Composable (RowScope.() -> Unit) = { Text(text = stringResource(R.string.copy_rich_text)) }
    val lambda_1343008085: @Composable () -> Unit = { Icon(
        imageVector = Icons.Filled.Share,
        contentDescription = stringResource(R.string.share),
        modifier = Modifier.size(16.dp),
        tint = Color.Gray
    ) }
    val lambda_1574105833: @Composable (RowScope.() -> Unit) = { Text(text = stringResource(R.string.share_plain_text)) }
    val lambda_1281983200: @Composable (RowScope.() -> Unit) = { Text(text = stringResource(R.string.share_rich_text)) }
    /**
     * This one is also 16 dp, but it is tinted with the theme's primary color instead of a fixed
     * gray.
     */
    val lambda_2037139207: @Composable () -> Unit = { Icon(
        imageVector = Icons.Default.Edit,
        contentDescription = stringResource(R.string.ai_edit_role),
        modifier = Modifier.size(16.dp),
        tint = MaterialTheme.colorScheme.primary
    ) }
    /**
     * Both icons are white and use the default size, like the close icon at the top.
     */
    val lambda_9765929: @Composable () -> Unit = { Icon(
        imageVector = Icons.Default.ContentCopy,
        contentDescription = stringResource(R.string.copy),
        tint = Color.White
    ) }
    val lambda_253523342: @Composable () -> Unit = { Icon(
        imageVector = Icons.Default.Close,
        contentDescription = stringResource(R.string.close),
        tint = Color.White
    ) }
    /**
     * LightGray is used here, as in the fullscreen icon, rather than the Gray of the copy and
     * share icons.
     */
    val lambda_99623432: @Composable () -> Unit = { Icon(
        imageVector = Icons.Filled.ContentCopy,
        contentDescription = stringResource(R.string.copy_code),
        modifier = Modifier.size(16.dp),
        tint = Color.LightGray
    ) }
    val lambda_1214977873: @Composable () -> Unit = { Icon(
        imageVector = Icons.Filled.Save,
        contentDescription = stringResource(R.string.download_code),
        modifier = Modifier.size(16.dp),
        tint = Color.LightGray
    ) }
    /**
     * These five labels set no style, so only the string resource differs between them.
     */
    val lambda_1505356978: @Composable (RowScope.() -> Unit) = { Text(text = stringResource(R.string.ai_regenerate)) }
    val lambda_1571915653: @Composable (RowScope.() -> Unit) = { Text(text = stringResource(R.string.ai_more_concise)) }
    val lambda_1810782086: @Composable (RowScope.() -> Unit) = { Text(text = stringResource(R.string.ai_more_detailed)) }
    val lambda_2049648519: @Composable (RowScope.() -> Unit) = { Text(text = stringResource(R.string.ai_more_colloquial)) }
    val lambda_2006452344: @Composable (RowScope.() -> Unit) = { Text(text = stringResource(R.string.ai_deep_thinking)) }
    /**
     * The title and placeholder text here take their styling from Text's defaults.
     */
    val lambda_592064838: @Composable () -> Unit = { Text(text = stringResource(R.string.ai_edit_role_dialog_title)) }
    val lambda_504771540: @Composable () -> Unit = { Text(text = stringResource(R.string.ai_input_role_placeholder)) }
    /**
     * Each of these four vals renders the same text as its neighbor, but each one is still a
     * separate instance.
     */
    val lambda_681738252: @Composable (RowScope.() -> Unit) = { Text(text = stringResource(R.string.ui_ok)) }
    val lambda_760501607: @Composable (RowScope.() -> Unit) = { Text(text = stringResource(R.string.ui_ok)) }
    val lambda_252079946: @Composable (RowScope.() -> Unit) = { Text(text = stringResource(R.string.ui_cancel)) }
    val lambda_170258052: @Composable (RowScope.() -> Unit) = { Text(text = stringResource(R.string.ui_cancel)) }
    /**
     * titleLarge sets the heading size; the color comes from Text's default.
     */
    val lambda_675172371: @Composable () -> Unit = { Text(
        text = stringResource(R.string.ai_params_settings),
        style = MaterialTheme.typography.titleLarge
    ) }
    /**
     * This label is the only one drawn in the theme's error color, which sets it apart from the
     * other labels.
     */
    val lambda_1202974733: @Composable (RowScope.() -> Unit) = { Text(
        text = stringResource(R.string.ai_params_reset),
        color = MaterialTheme.colorScheme.error
    ) }
}
