/*
 * Loading failed: a retry button in the middle of the available space. onRefresh runs on tap.
 */
package com.norbelia.total.compose.base

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.norbelia.total.activity.ui.weight.lambda785133202Anguo

@Composable
fun AGRefreshFull(modifier: Modifier = Modifier, onRefresh: () -> Unit) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Button(onClick = onRefresh, content = lambda785133202Anguo)
    }
}
