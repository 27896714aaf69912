/*
 * The empty state of a screen: the list placeholder of compose/base filling the space.
 */
package com.norbelia.total.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norbelia.total.compose.base.AGEmptyListFull

@Composable
fun AGEmpty(modifier: Modifier = Modifier) {
    AGEmptyListFull(modifier = modifier)
}
