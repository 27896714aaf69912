/*
 * Suspends while animating the pager to the page given by publicity_map_index.
 */
package com.norbelia.total.activity.goods

import androidx.compose.foundation.pager.PagerState
import com.norbelia.total.bean.SubGoods

internal suspend fun scrollPagerToSub(pagerState: PagerState, sub: SubGoods) {
    pagerState.animateScrollToPage(page = sub.publicity_map_index)
}
