/*
 * Builds the app's main screen frame: a themed Scaffold with a coloured top bar that holds a
 * title, a fixed set of action buttons and any extra caller actions, and the caller's content
 * stacked in a full-size column below. The full overload reads the hosting activity, calls
 * AGTrackScreen, then picks the bar colours from the current theme inside AGThemeCompose and lays
 * out the Scaffold. The short overload only supplies an app-name title and forwards to the full
 * one. Every button click hands that same activity to a page utility, so all the handlers depend
 * on one context.
 */
package com.norbelia.total.ui.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Attachment
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.norbelia.total.AnGuo
import com.norbelia.total.R
import com.norbelia.total.compose.AGTrackScreen
import com.norbelia.total.utils.AGPageUtils
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.utils.DeviceUtils

/**
 * Lays out the screen. The title and actions slots are optional, and content always fills the area
 * below the bar.
 */
@Composable
fun AGMainScreen(
    content: @Composable() (ColumnScope.() -> Unit),
    title: @Composable() (() -> Unit) = {},
    floatingActionButton: @Composable() (() -> Unit) = {},
    actions: @Composable() (RowScope.() -> Unit) = {},
) {
    // The hosting context must be a FragmentActivity. The unchecked cast throws ClassCastException
    // for any other context before anything is drawn.
    val activity = LocalContext.current as FragmentActivity
    AGTrackScreen(
        screen = "MainScreen",
        screenClass = "\u9996\u9875\u5927\u5385",
    )
    // The colours are read inside AGThemeCompose's content, so they come from the theme that
    // wrapper provides rather than from the caller's surroundings.
    AGThemeCompose {
        val isLightTheme = MaterialTheme.colors.isLight
        // The bar and its content colour are chosen as a pair. A light theme gives a primary bar
        // with onPrimary content, and a dark theme gives a surface bar with onSurface content.
        val topAppBarColor = if (isLightTheme) {
            MaterialTheme.colors.primary
        } else {
            MaterialTheme.colors.surface
        }
        val topAppBarContentColor = if (isLightTheme) {
            MaterialTheme.colors.onPrimary
        } else {
            MaterialTheme.colors.onSurface
        }
        val containerColor = MaterialTheme.colors.background
        Scaffold(
            modifier = Modifier
                .windowInsetsPadding(WindowInsets.systemBars),
            topBar = {
                Surface(
                    color = topAppBarColor,
                    elevation = 4.dp,
                ) {
                    // The bar itself is transparent with zero elevation, so the enclosing Surface
                    // alone paints the colour and the 4dp shadow. Giving the bar its own
                    // background or elevation as well would layer a second one over the Surface.
                    TopAppBar(
                        title = {
                            CompositionLocalProvider(LocalContentColor provides topAppBarContentColor){
                                title()
                            }
                        },
                        modifier = Modifier
                            .windowInsetsPadding(WindowInsets.statusBars),
                        actions = {
                            CompositionLocalProvider(LocalContentColor provides topAppBarContentColor){
                                // The VIP button, then the AI button, appear only while their
                                // flags return true. The flags are checked again on every
                                // recomposition of this block.
                                if (AnGuo.isShowVip()) {
                                    // Keying remember on the activity keeps the same click lambda
                                    // across recompositions, so IconButton sees an unchanged
                                    // onClick. A different activity yields a fresh lambda bound to
                                    // it.
                                    val onVip = remember(activity) {
                                        {
                                            AGSettingPageUtils.openVip(activity)
                                        }
                                    }
                                    IconButton(
                                        onClick = onVip,
                                        content = {
                                            Icon(
                                                painter = painterResource(id = R.drawable.ic_vip),
                                                contentDescription = "",
                                            )
                                        },
                                    )
                                }

                                if (AnGuo.isShowAi()) {
                                    val onAi = remember(activity) {
                                        {
                                            AGPageUtils.openAI(activity)
                                        }
                                    }
                                    IconButton(
                                        onClick = onAi,
                                        content = {
                                            Icon(
                                                painter = painterResource(id = R.drawable.ic_ai),
                                                contentDescription = "",
                                            )
                                        },
                                    )
                                }
                                // The gift and about buttons have no condition and are always
                                // shown.
                                val onGift = remember(activity) {
                                    {
                                        AGSettingPageUtils.gift(activity)
                                    }
                                }

                                IconButton(
                                    onClick = onGift,
                                    content = {
                                        Icon(
                                            imageVector = Icons.Filled.Attachment,
                                            contentDescription = "",
                                        )
                                    },
                                )
                                val onAbout = remember(activity) {
                                    {
                                        AGSettingPageUtils.openAbout(activity)
                                    }
                                }
                                IconButton(
                                    onClick = onAbout,
                                    content = {
                                        Icon(
                                            imageVector = Icons.Filled.Info,
                                            contentDescription = "",
                                        )
                                    },
                                )
                                // Caller actions always come after the built-in buttons. For
                                // example, with both flags false the row reads gift, about, then
                                // whatever the caller added.
                                actions()
                            }
                        },
                        backgroundColor = Color.Transparent,
                        contentColor = topAppBarContentColor,
                        elevation = 0.dp,
                    )
                }
            },
            floatingActionButton = floatingActionButton,
            backgroundColor = containerColor,
        ) { scaffoldPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(scaffoldPadding)
                    .windowInsetsPadding(WindowInsets.navigationBars),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The caller's content runs in ColumnScope at top-start. The scaffold padding
                // keeps it below the top bar instead of under it.
                content()
            }
        }
    }
}

// Variant whose title shows the app name.
@Composable
fun AGMainScreen(
    content: @Composable() (ColumnScope.() -> Unit),
    floatingActionButton: @Composable() (() -> Unit) = {},
) {
    // The context is read once at composition level and captured by the title lambda, which passes
    // it to DeviceUtils.getAppName to get the app name. This overload exposes no actions
    // parameter, so its bar shows only the built-in buttons.
    val currentContext = LocalContext.current
    // The explicit text colour matches the bar content colour in both themes: onPrimary in
    // light and onSurface in dark.
    AGMainScreen(
        content = content,
        title = {
            Text(
                text = DeviceUtils.getAppName(currentContext),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = if (MaterialTheme.colors.isLight) MaterialTheme.colors.onPrimary else MaterialTheme.colors.onSurface,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )
        },
        floatingActionButton = floatingActionButton,
    )
}
