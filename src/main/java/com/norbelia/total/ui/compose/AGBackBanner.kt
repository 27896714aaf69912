/*
 * Both overloads lead to AGBackString. The first takes a string resource id and resolves it to
 * text. The second takes the text directly and forwards title, actions, onBack, content and
 * modifier.
 */
package com.norbelia.total.ui.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

/**
 * Resolves resId during composition, then calls the title overload by position, so actions must
 * come third to match that overload's parameter order.
 */
@Composable
fun AGBackBanner(
    resId: Int,
    modifier: Modifier = Modifier,
    integer: Int? = null,
    onBack: () -> Unit = {},
    flag: Boolean = false,
    content: @Composable ColumnScope.() -> Unit,
    actions: @Composable RowScope.() -> Unit = {}
) = AGBackBanner(stringResource(resId), modifier, actions, integer, onBack, flag, content)

@Composable
fun AGBackBanner(
    title: String,
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = {},
    integer: Int? = null,
    onBack: () -> Unit = {},
    flag: Boolean = false,
    content: @Composable ColumnScope.() -> Unit
) {
    // Content is wrapped in a new lambda that calls the caller's block with the same receiver.
    AGBackString(
        title = title,
        actions = actions,
        onBack = onBack,
        content = { content() },
        modifier = modifier
    )
}
