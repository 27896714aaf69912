/*
 * Moves to the next page and fetches it with the current search query; the increment runs before
 * the fetch reads the counter back, so a value of 2 becomes 3 and page 3 is requested.
 */
package com.norbelia.total.activity

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal suspend fun refreshMarketApps(
    pageState: MutableIntState,
    searchQueryState: MutableState<String>,
    activity: AGMarketActivity,
    isLoadingState: MutableState<Boolean>
) {
    pageState.marketScreenLambda3(pageState.marketScreenLambda2() + 1)
    activity.marketScreenFetchApps(
        isLoadingState = isLoadingState,
        page = pageState.marketScreenLambda2(),
        searchQuery = searchQueryState.marketScreenLambda5()
    )
}
