/*
 * Shows a paged list from a Flow of PagingData with pull-to-refresh. The refresh load state
 * decides between full-screen loading, a retry view, an empty view or the list. Reading items by
 * index lets Paging fetch further pages. When loadMore is set, the append state picks one footer
 * row.
 */
package com.norbelia.total.compose.base

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import com.norbelia.total.ui.compose.components.BuildFullLoading
import kotlinx.coroutines.flow.Flow

/**
 * @Desc: 通用的分页刷新列表
 */
@ExperimentalMaterialApi
@Composable
fun <T : Any> AGSwipeRefreshList(
    /**
     * 泛型列表数据
     */
    flow: Flow<PagingData<T>>,
    /**
     * 泛型列表Item Compose
     */
    itemContent: @Composable (index: Int, item: T?) -> Unit,
    /**
     * 修饰符
     */
    modifier: Modifier = Modifier,
    /**
     * 是否加载更多
     */
    loadMore:Boolean=true
) {
    val lazyItems = flow.collectAsLazyPagingItems()
    // This is read on every recomposition, so both the pull state and the indicator follow
    // Paging's refresh, whether a pull or Paging itself started it.
    val isRefreshing = lazyItems.loadState.refresh is LoadState.Loading
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = {
            lazyItems.refresh()
        }
    )
    Box(modifier = modifier.pullRefresh(pullRefreshState), contentAlignment = Alignment.TopStart) {
        when (lazyItems.loadState.refresh) {
            is LoadState.Loading -> BuildFullLoading()
            is LoadState.Error -> AGRefreshFull {
                lazyItems.refresh()
            }
            else -> {
                // This is reached once refresh is no longer loading or failed, for example after a
                // first page that returned no items.
                if (lazyItems.itemCount == 0) {
                    // 如果数据为空，显示空的提示
                    AGEmptyListFull()
                } else {
                    // 数据不为空，显示正常列表
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        for (index in 0 until lazyItems.itemCount) {
                            // Indexing lazyItems reports the access to Paging, which is what loads
                            // the next page; the item is null for a placeholder slot.
                            item { itemContent(index, lazyItems[index]) }
                        }

                        // With loadMore false no footer row is added, but scrolling still appends
                        // pages through the index reads above.
                        if (loadMore) {
                            when (lazyItems.loadState.append) {
                                is LoadState.Loading -> item { appendLoadingItem() }
                                is LoadState.Error -> item {
                                    AGRefreshFull {
                                        // retry re-runs only the failed append and keeps the items
                                        // already loaded.
                                        lazyItems.retry()
                                    }
                                }
                                is LoadState.NotLoading -> item { notLoadingItem() }
                            }
                        }
                    }
                }
            }
        }
        // It is declared after the content, so it draws above it at the top centre.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}
