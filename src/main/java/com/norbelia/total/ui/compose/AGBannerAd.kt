/*
 * Declares a composable that takes a modifier and an index but emits no UI.
 */
package com.norbelia.total.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun AGBannerAd(
    modifier: Modifier = Modifier,
    index: Int = 0
) {
}
