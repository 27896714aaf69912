/*
 * Builds a full-screen column inside AGThemeCompose. AGFull only forwards its arguments to
 * AGFullString. AGFullString fills the available space, paints the colour scheme's background,
 * pads away the navigation bar insets and stacks the caller's content from the top-start corner.
 */
package com.norbelia.total.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.norbelia.total.ui.compose.components.AGThemeCompose

@Composable
fun AGFull(
    content: @Composable (ColumnScope.() -> Unit),
    modifier: Modifier = Modifier
) {
    AGFullString(
        content,
        modifier
    )
}

@Composable
fun AGFullString(
    content: @Composable (ColumnScope.() -> Unit),
    modifier: Modifier = Modifier
) {
    AGThemeCompose {
        val context = LocalContext.current
        // Modifier order matters here. Because background comes after fillMaxSize and before the
        // inset padding, the colour covers the whole area, including the navigation bar strip,
        // while the padding keeps only the content clear of that bar.
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .windowInsetsPadding(WindowInsets.navigationBars),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }
}
