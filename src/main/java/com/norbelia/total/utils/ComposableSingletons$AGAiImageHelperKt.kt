/*
 * Keeps a fixed set of composable content blocks as read-only fields of one object. Each block
 * draws an icon, a short label, or an icon followed by a label, using string resources and the
 * current Material theme. Each lambda is stored once and captures nothing from outside, so callers
 * can pass the same instance into Compose slot parameters on every recomposition without building
 * a new lambda. The plain () -> Unit fields fit generic slots. The RowScope fields must be invoked
 * inside a Row, such as Material3 button content. No field reads another, so the order of access
 * does not matter.
 */
package com.norbelia.total.utils

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddPhotoAlternate
import androidx.compose.material.icons.filled.CameraAlt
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

object `ComposableSingletons$AGAiImageHelperKt` {
    /**
     * Has no size modifier, so Material3 gives the icon its default size. It is tinted
     * onSurfaceVariant, unlike the primary-tinted icons below, and its cancel string is read out
     * by accessibility services.
     */
    internal val `lambda$760034672`: @Composable () -> Unit = {
        androidx.compose.material3.Icon(
            Icons.Default.Close,
            contentDescription = stringResource(R.string.ui_cancel),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }

    /**
     * The padding makes the box 16dp wider and 8dp taller than the 11sp text, for example 80dp of
     * text becomes 96dp.
     */
    internal val `lambda$1976598022`: @Composable () -> Unit = {
        androidx.compose.material3.Text(
            text = stringResource(R.string.login_to_check_integral),
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 11.sp
        )
    }

    /**
     * An 18dp camera icon whose description is announced because it is shown without an adjacent
     * label.
     */
    internal val `lambda$1156936116`: @Composable () -> Unit = {
        androidx.compose.material3.Icon(
            Icons.Default.CameraAlt,
            contentDescription = stringResource(R.string.ai_image_take_photo),
            modifier = Modifier.size(18.dp),
            tint = MaterialTheme.colorScheme.primary
        )
    }

    /**
     * Matches the camera icon above in size and tint, so the two sit as a matching pair.
     */
    internal val `lambda$_372367011`: @Composable () -> Unit = {
        androidx.compose.material3.Icon(
            Icons.Default.AddPhotoAlternate,
            contentDescription = stringResource(R.string.ai_image_pick_gallery),
            modifier = Modifier.size(18.dp),
            tint = MaterialTheme.colorScheme.primary
        )
    }

    /**
     * Lays out a 16dp icon, a 4dp gap and a 12sp label in a row. The icon has a null description
     * and is skipped by screen readers, since the label carries the text.
     */
    internal val `lambda$1435876191`: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Icon(
            Icons.Default.CameraAlt, contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(4.dp))
        androidx.compose.material3.Text(
            text = stringResource(R.string.ai_image_take_photo),
            fontSize = 12.sp
        )
    }

    /**
     * Uses the same layout as the camera row, so sizes and gaps should change in both together.
     */
    internal val `lambda$1589231453`: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Icon(
            Icons.Default.AddPhotoAlternate, contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(4.dp))
        androidx.compose.material3.Text(
            text = stringResource(R.string.ai_image_pick_gallery),
            fontSize = 12.sp
        )
    }

    /**
     * The string resource is resolved at composition, so the text follows the current locale.
     */
    internal val `lambda$1211598553`: @Composable () -> Unit = {
        androidx.compose.material3.Text(
            text = stringResource(R.string.ai_image_default_prompt),
            fontSize = 14.sp
        )
    }

    /**
     * With a null description, any accessible label must come from the component this icon is
     * placed in.
     */
    internal val `lambda$_1700348524`: @Composable () -> Unit = {
        androidx.compose.material3.Icon(
            Icons.Default.Clear, contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
    }

    /**
     * The label is 13sp, one step above the 12sp camera and gallery rows.
     */
    internal val `lambda$_994683679`: @Composable RowScope.() -> Unit = {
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
     * Primary-tinted 16dp copy icon, described by the same string as the text-only copy row at the
     * end.
     */
    internal val `lambda$_59148900`: @Composable () -> Unit = {
        androidx.compose.material3.Icon(
            Icons.Default.ContentCopy,
            contentDescription = stringResource(R.string.ai_optimize_copy_btn),
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.colorScheme.primary
        )
    }

    /**
     * A text-only row body, so the 14sp label fills the Row by itself.
     */
    internal val `lambda$_726386317`: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Text(
            text = stringResource(R.string.ai_image_apply),
            fontSize = 14.sp
        )
    }

    /**
     * Reuses the copy string of the icon above for a text-only row body.
     */
    internal val `lambda$_1578104911`: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Text(
            text = stringResource(R.string.ai_optimize_copy_btn),
            fontSize = 14.sp
        )
    }
}
