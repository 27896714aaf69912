/*
 * Merges the newest fetched list into the list shown on screen, then passes false to the loading
 * state so the fetch is marked finished.
 */
package com.norbelia.total.activity

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.norbelia.total.bean.AdminParams

/**
 * 将最新的应用数据追加到应用列表中：第一页时先清空列表，最后结束加载状态。
 *
 * @param appList 当前已加载的应用列表
 * @param pageState 当前分页状态
 * @param liveDataListState 最新的应用列表数据状态
 * @param isLoadingState 当前是否處於加載狀態
 */
internal suspend fun loadMarketApps(
    appList: SnapshotStateList<AdminParams>,
    pageState: MutableIntState,
    liveDataListState: State<List<AdminParams>?>,
    isLoadingState: MutableState<Boolean>
) {
    // The clear runs before the append, so this call replaces the rows instead of extending them.
    if (pageState.marketScreenLambda2() == 1) {
        appList.clear()
    }
    // If the latest list is empty nothing is added, so when the clear has run the list ends up
    // empty.
    if (liveDataListState.marketScreenLambda14().isNotEmpty()) {
        appList.addAll(liveDataListState.marketScreenLambda14())
    }
    isLoadingState.marketScreenLambda9(false)
}
