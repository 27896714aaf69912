/*
 * Shows every loaded item of a Flow of PagingData in a plain Column, or a retry view on any load
 * error, or the caller's empty content. While refresh or append is loading, the full-screen
 * loading view is drawn over whichever of these is shown. Retrying is left to the caller's
 * onRefresh.
 */
package com.norbelia.total.compose.base

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import com.norbelia.total.ui.compose.components.BuildFullLoading
import kotlinx.coroutines.flow.Flow

private const val TAG = "BaseItemCaptainCallList"

@Composable
fun <T : Any> BaseUserPagerItemList(
    flow: Flow<PagingData<T>>,
    onRefresh: () -> Unit,
    itemContent: @Composable (index: Int, item: T) -> Unit,
    emptyContent: @Composable (() -> Unit) = { AGEmptyListFull() }
) {
    // Items, count and load states all come from this one collected object, so each change to them
    // recomposes the branches below.
    val lazyItems = flow.collectAsLazyPagingItems()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.background.copy(0.9f)),
        contentAlignment = Alignment.TopStart,
    ) {

        // An append error also hides items already loaded: a failed page 3 hides pages 1 and 2.
        // The callback calls onRefresh, not lazyItems.retry.
        if (lazyItems.loadState.refresh is LoadState.Error ||
            lazyItems.loadState.append is LoadState.Error
        ) {
            AGRefreshFull {
                onRefresh()
            }
        } else {
            // This is also true before the first page arrives, so emptyContent shows beneath the
            // loading view until then.
            if (lazyItems.itemCount == 0) {
                // 如果数据为空，显示空的提示
                emptyContent()
            } else {
                // 数据不为空，显示正常列表
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The snapshot holds only loaded items, without placeholders, so itemContent
                    // gets a non-null T. Reading it does not report viewed indexes to Paging, so the
                    // last index is read through lazyItems to let further pages load, and
                    // Column composes every item at once.
                    lazyItems[lazyItems.itemCount - 1]
                    lazyItems.itemSnapshotList.items.forEachIndexed() { index, item ->
                        itemContent(index, item)
                    }
                }
            }
        }

        // This comes last in the Box, so the loading view covers the content behind it.
        if (lazyItems.loadState.refresh is LoadState.Loading ||
            lazyItems.loadState.append is LoadState.Loading
        ) {
            BuildFullLoading()
        }
    }
}
