/*
 * Shows the paged feedback list inside the AGBack scaffold, with a floating add button that calls
 * onFabClick. The view model's feedBackListPager flow goes straight to AGSwipeRefreshList, which
 * calls back for each position with a FeedbackDto or null. Each non-null entry becomes a full-size
 * FeedbackItemRow, and its item and file taps are passed to the caller's onItemClick and
 * onFileClick.
 */
package com.norbelia.total.compose.component.feedback

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.paging.compose.collectAsLazyPagingItems

import com.norbelia.total.R
import com.norbelia.total.bean.FeedbackDto
import com.norbelia.total.bean.FeedbackFiles
import com.norbelia.total.compose.base.AGSwipeRefreshList
import com.norbelia.total.ui.compose.AGBack
import com.norbelia.total.utils.LL
import com.norbelia.total.viewmodel.AGFeedBackViewModel
import unnamed.FeedbackItemRow

private const val TAG = "FeedbackListScreen"

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FeedbackListScreen(
    model: AGFeedBackViewModel,
    onItemClick: (FeedbackDto) -> Unit,
    onFabClick: () -> Unit,
    onFileClick: (FeedbackFiles) -> Unit,
) {
    val context = LocalContext.current

    // Collecting the pager here makes this screen recompose when the paging load state changes.
    // The list below receives the pager flow itself rather than these items.
    val items = model.feedBackListPager.collectAsLazyPagingItems()
    LL.e(TAG, "FeedbackListScreen LoadState: ${items.loadState}")

    AGBack(
        titleRes = R.string.feedback_list,
        floatingActionButton = {
            // Keep the FAB above the navigation bar
            FloatingActionButton(
                onClick = onFabClick,
                modifier = Modifier.windowInsetsPadding(WindowInsets.navigationBars),
            ) { Icon(Icons.Filled.Add, null) }
        },
        content = {
        AGSwipeRefreshList(model.feedBackListPager, itemContent = { index: Int, item: FeedbackDto? ->
            item?.let { dto ->
                val onClick = remember(onItemClick, dto) {
                    { onItemClick(dto) }
                }
                // The click lambda above is remembered per onItemClick and dto pair, so the row
                // gets the same instance across recompositions and a new one only when the
                // callback or the item changes. A null item, such as a position whose data has not
                // loaded yet, produces no row at all.
                FeedbackItemRow(
                    dto = dto,
                    compact = false,
                    onClick = onClick,
                    onFilesClick = onFileClick
                )
            }
        })
    })
}
