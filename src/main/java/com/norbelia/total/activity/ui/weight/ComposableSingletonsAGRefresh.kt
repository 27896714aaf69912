/*
 * Defines two composable button contents, each a Text showing a localized string resource, kept as
 * private top-level lambdas and exposed module-wide through getters.
 */
package com.norbelia.total.activity.ui.weight

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norbelia.total.R

// Button content for the retry action
private val lambda785133202: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.retry)
    )
}

// Button content for the refresh action
private val lambda1232720557: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.refresh_button_text)
    )
}

/**
 * Returns the stored retry lambda itself, so every read yields one shared instance.
 */
internal val lambda785133202Anguo: @Composable RowScope.() -> Unit
    get() = lambda785133202

internal val lambda1232720557Anguo: @Composable RowScope.() -> Unit
    get() = lambda1232720557
