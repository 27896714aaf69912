package com.norbelia.total.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.norbelia.total.tracker.AppTracker

/**
 * Reports a Compose screen to AppTracker: entering when it joins the composition, leaving when it
 * leaves it.
 */
@Composable
fun AGTrackScreen(screen: String, screenClass: String = "") {
    DisposableEffect(screen, screenClass) {
        AppTracker.trackPageEnter(screen, screenClass)
        onDispose { AppTracker.trackPageLeave(screen, screenClass) }
    }
}
