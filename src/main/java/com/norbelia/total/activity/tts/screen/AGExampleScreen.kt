/*
 * Shows the sample texts as tappable cards under a back bar. A tap hands the card's text to
 * onSelectExample, and the back arrow pops the navigation stack. The texts come from a string
 * array resource, so the list is fixed for each locale and holds no state of its own.
 */
package com.norbelia.total.activity.tts.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIosNew
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.norbelia.total.R

/**
 * 示例文本：点选一条交给 onSelectExample（由调用方填入输入框并返回）
 */
@Composable
internal fun AGExampleScreen(
    navController: NavHostController,
    onSelectExample: (String) -> Unit,
) {
    // The resource is read again on each composition. An empty array leaves only the header and an
    // empty list.
    val examples = stringArrayResource(R.array.ag_tts_examples)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(12.dp)
    ) {
        // The header stays fixed above the list, so the back arrow is reachable however far the
        // list is scrolled.
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { navController.navigateUp() }) {
                Icon(Icons.Default.ArrowBackIosNew, contentDescription = stringResource(R.string.back))
            }
            Text(
                text = stringResource(R.string.ag_tts_example_title),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        // weight(1f) gives the list only the height left under the header, so it scrolls inside
        // the column and does not push past the screen bottom.
        LazyColumn(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Items are keyed by position because no key is given, so duplicate sample strings
            // still each get a card. Each card's click passes its own text.
            items(examples.toList()) { example ->
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSelectExample(example) },
                    shape = RoundedCornerShape(10.dp),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                ) {
                    // The 12dp padding sits inside the card, so the text keeps its margin from the
                    // rounded edge.
                    Text(
                        text = example,
                        modifier = Modifier.padding(12.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 14.sp,
                    )
                }
            }
        }
    }
}
