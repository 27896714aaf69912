/*
 * Shown in place of content that could not be loaded: a message and two buttons, retry and
 * refresh. While refreshState says a load is running, a spinner replaces the buttons.
 */
package com.norbelia.total.activity.ui.weight

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norbelia.total.bean.RefreshState

/**
 * Holds no state of its own. The caller passes in refreshState and the two callbacks and decides
 * what happens when a button is tapped.
 */
@Composable
fun AGRefresh(
    message: String,
    refreshState: RefreshState,
    onRetry: () -> Unit,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            text = message,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.onBackground
        )
        // While a load runs, the spinner takes the place of both buttons, so neither retry nor
        // refresh can be tapped again until isRefreshing turns false. The message stays visible in
        // both cases.
        if (refreshState.isRefreshing) {
            CircularProgressIndicator(modifier = Modifier.size(32.dp))
        } else {
            // The retry button comes first and the refresh button second, 12dp apart, and their
            // contents are lambda785133202Anguo and lambda1232720557Anguo.
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Button(onClick = onRetry, content = lambda785133202Anguo)
                Button(onClick = onRefresh, content = lambda1232720557Anguo)
            }
        }
    }
}
