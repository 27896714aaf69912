/*
 * Builds a screen with a top app bar (title, optional subtitle, optional icon, back button and
 * caller actions) and a content column below it. AGBack resolves a string resource and passes
 * every other argument unchanged to AGBackString, which does all of the layout inside
 * AGThemeCompose. The bar colors depend on the theme: in dark theme they are the Material 3
 * surface and onSurface colors, and in light theme the bar uses the Material primary color with a
 * text color from getContrastingTextColor. The back button either calls onBack or finishes the
 * hosting Activity, depending on useBackCallback.
 */
package com.norbelia.total.ui.compose

import android.annotation.SuppressLint
import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIosNew
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norbelia.total.R
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.ui.getContrastingTextColor

/**
 * 基于字符串资源的便捷封装，避免外部额外使用 stringResource()
 */
@Composable
fun AGBack(
    titleRes: Int,
    navigationIconRes: Int? = null,
    onBack: () -> Unit = {},
    useBackCallback: Boolean = false,
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
    floatingActionButton: @Composable () -> Unit = {},
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    showNavigationIcon: Boolean = true
) {
    // The title string is resolved here during composition, so callers pass only a resource id and
    // AGBackString receives plain text.
    AGBackString(
        title = stringResource(titleRes),
        navigationIconRes = navigationIconRes,
        onBack = onBack,
        useBackCallback = useBackCallback,
        actions = actions,
        content = content,
        floatingActionButton = floatingActionButton,
        modifier = modifier,
        subtitle = subtitle,
        showNavigationIcon = showNavigationIcon
    )
}

/**
 * 显示带返回按钮的基本布局。
 *
 * @param onBack           点击返回按钮时的回调（不要做耗时操作！）。
 * @param useBackCallback  是否使用返回回调，而不是所在 Activity 的 finish()。
 *                         对于 Compose Navigation 库，设为 true，使用 navHostController.popBackStack() 作为 onBack。
 * @param content          内容的 Composable
 * @param modifier         Modifier
 */


@SuppressLint("LocalContextConfigurationRead")
@Composable
fun AGBackString(
    title: String,
    actions: @Composable RowScope.() -> Unit = {},
    navigationIconRes: Int? = null,
    onBack: () -> Unit = {},
    useBackCallback: Boolean = false,
    content: @Composable ColumnScope.() -> Unit,
    floatingActionButton: @Composable () -> Unit = {},
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    showNavigationIcon: Boolean = true
) {

    // All theme reads below happen inside AGThemeCompose, so they reflect whatever theme it
    // provides rather than an outer one.
    AGThemeCompose {
        // The context is kept for the default back action, and finish() runs only when it is an
        // Activity. For any other context the safe cast yields null, and pressing back does
        // nothing.
        val context = LocalContext.current
        // Light or dark is decided from the Material 2 colors, while surface, onSurface and
        // background come from the Material 3 colorScheme, so both theme systems are read in this
        // one function.
        val isLight = MaterialTheme.colors.isLight

        // Determine the surface and text colors based on the active theme
        val surface = if (isLight.not()) androidx.compose.material3.MaterialTheme.colorScheme.surface
        else MaterialTheme.colors.primary

        // In light theme the text color is computed from the primary bar color instead of taken
        // from the scheme, which keeps the title and icons readable on whatever primary the theme
        // sets.
        val onSurface = if (isLight.not()) {
            androidx.compose.material3.MaterialTheme.colorScheme.onSurface
        } else {
            getContrastingTextColor(surface)
        }

        // Get the overall background color from the theme
        val background = androidx.compose.material3.MaterialTheme.colorScheme.background

        // The Material 2 Scaffold measures the top bar and hands that space to the content lambda
        // as paddingValues.
        Scaffold(
            topBar = {
                Surface(
                    color = surface,
                    elevation = if (isLight.not()) 0.dp else 4.dp // Add subtle elevation for light theme
                ) {
                    // The TopAppBar is transparent and has zero elevation, so the enclosing
                    // Surface supplies both the bar color and the 4.dp shadow used in light theme.
                    TopAppBar(
                        title = {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // This icon sits inside the title row and is separate from the
                                // back button. Its click handler is empty, and its content
                                // description repeats the title.
                                if (navigationIconRes != null) {
                                    IconButton(onClick = {}) {
                                        Icon(
                                            painter = painterResource(navigationIconRes),
                                            contentDescription = title,
                                            tint = onSurface
                                        )
                                    }
                                }
                                // A null subtitle and an empty subtitle both take the single-line
                                // branch, so subtitle "" shows only the title.
                                if ((subtitle?.isNotEmpty()) == true) {
                                    Column(
                                        verticalArrangement = Arrangement.Center,
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        Text(
                                            text = title,
                                            color = onSurface,
                                            style = androidx.compose.material3.MaterialTheme.typography.titleLarge
                                        )
                                        // The check above smart-casts subtitle to non-null here,
                                        // and the subtitle is drawn at 80% alpha of the title
                                        // color.
                                        Text(
                                            text = subtitle,
                                            color = onSurface.copy(alpha = 0.8f),
                                            style = androidx.compose.material3.MaterialTheme.typography.labelSmall
                                        )
                                    }
                                } else {
                                    Text(
                                        text = title,
                                        color = onSurface,
                                        style = androidx.compose.material3.MaterialTheme.typography.titleLarge
                                    )
                                }
                            }
                        },
                        modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
                        navigationIcon = if (showNavigationIcon) {
                            {
                                // remember is keyed on useBackCallback, onBack and context, so the
                                // click lambda is rebuilt only when one of them changes. A caller
                                // passing a new onBack lambda on every recomposition still causes
                                // a rebuild. When showNavigationIcon is false, navigationIcon is
                                // null and no back button is shown.
                                IconButton(onClick = remember(useBackCallback, onBack, context) {
                                    {
                                        // With useBackCallback true only onBack runs, and the
                                        // Activity is not finished. This is the mode for
                                        // navigation hosts, where onBack pops the back stack.
                                        if (useBackCallback) {
                                            onBack()
                                        } else {
                                            (context as? Activity)?.finish()
                                        }
                                    }
                                }) {
                                    // The arrow uses the same onSurface tint as the title, so it
                                    // follows the light/dark color choice above.
                                    Icon(
                                        imageVector = Icons.Filled.ArrowBackIosNew,
                                        contentDescription = stringResource(R.string.back),
                                        tint = onSurface
                                    )
                                }
                            }
                        } else null,
                        actions = {
                            CompositionLocalProvider(LocalContentColor provides onSurface) {
                                // The Material 3 LocalContentColor is set to onSurface here, so
                                // Material 3 icons and text in actions match the title. Material 2
                                // components pick up the same color through the bar's
                                // contentColor.
                                actions()
                            }
                        },
                        backgroundColor = Color.Transparent,
                        contentColor = onSurface,
                        elevation = 0.dp // Remove the internal elevation to use the surface's elevation instead
                    )
                }
            },
            floatingActionButton = floatingActionButton,
            backgroundColor = background
        ) { paddingValues ->
            // Main content of the screen, correctly handling padding and system insets.
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .background(color = background) // Apply the theme's background color
                    .padding(paddingValues) // Apply padding from the Scaffold for top/bottom bars
                    .windowInsetsPadding(WindowInsets.navigationBars), // Ensure content doesn't go behind the navigation bar
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The caller's modifier is placed first in the Column's chain, so it applies
                // outside the background and paddings. The content starts below the top bar and
                // stays above the navigation bar insets.
                content()
            }
        }
    }
}
