/*
 * Holds reusable Compose content lambdas (icons, a search label, a decorative offer icon and retry
 * content) that other code can pass into slot parameters. Each is a val on a Kotlin object, so one
 * lambda instance is created when the object first initializes and is shared by every caller.
 */
package com.norbelia.total.activity.jutuike

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.LocalOffer
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norbelia.total.R

internal object ComposableSingletonsJutuikeActivity {
    /**
     * The content description is read from string resources during composition, so it follows the
     * current locale.
     */
    val backIcon: @Composable () -> Unit =
        {
            Icon(
                Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(R.string.back),
            )
        }
    /**
     * Tinted onPrimaryContainer, so the icon contrasts as intended only when drawn on a
     * primaryContainer background.
     */
    val refreshIcon: @Composable () -> Unit =
        {
            Icon(
                Icons.Filled.Refresh,
                contentDescription = stringResource(R.string.jutuike_refresh),
                tint = MaterialTheme.colorScheme.onPrimaryContainer,
            )
        }
    /**
     * Uses the same string resource and onSurfaceVariant colour as searchIcon, so the label and
     * icon stay consistent.
     */
    val searchText: @Composable () -> Unit =
        {
            Text(
                stringResource(R.string.search),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 14.sp,
            )
        }
    val searchIcon: @Composable () -> Unit =
        {
            Icon(
                Icons.Filled.Search,
                contentDescription = stringResource(R.string.search),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    /**
     * Unlike the other descriptions, this one is a fixed literal rather than a string resource, so
     * it does not change with locale.
     */
    val clearIcon: @Composable () -> Unit =
        {
            Icon(
                Icons.Filled.Clear,
                contentDescription = "Clear",
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    /**
     * The Box has no size of its own and wraps the 36dp icon, centring it.
     */
    val offerBox: @Composable () -> Unit =
        {
            Box(contentAlignment = Alignment.Center) {
                // A null content description marks the icon as decorative, so accessibility
                // services skip it.
                Icon(
                    Icons.Filled.LocalOffer,
                    contentDescription = null,
                    modifier = Modifier.size(36.dp),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
        }
    /**
     * The RowScope receiver means this lambda can only be invoked inside a Row-scoped slot; the
     * icon has no description because the retry text beside it already labels it.
     */
    val retryRowContent: @Composable RowScope.() -> Unit =
        {
            Icon(
                Icons.Filled.Refresh,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(stringResource(R.string.retry))
        }
}
