/*
 * A fixed gap between composables. SizeBox(n) is an n x n dp square, so it spaces items in a Row
 * and in a Column alike; SizeBox(vertical = n) only takes height.
 */
package com.norbelia.total.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SizeBox(nHeight: Int = 0, vertical: Int = nHeight) {
    Spacer(modifier = Modifier.size(width = nHeight.dp, height = vertical.dp))
}
