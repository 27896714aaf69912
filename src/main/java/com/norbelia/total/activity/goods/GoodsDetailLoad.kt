/*
 * Fetches a goods item's detail by id and copies the result into Compose state: the main item, the
 * variant list and, if none is chosen, a default variant.
 */
package com.norbelia.total.activity.goods

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.norbelia.total.bean.Goods
import com.norbelia.total.bean.GoodsList
import com.norbelia.total.bean.SubGoods

internal fun loadGoodsDetail(
    initialGoods: Goods?,
    activity: GoodsDetailActivity,
    subGoodsList: SnapshotStateList<SubGoods>,
    goodsState: MutableState<Goods>,
    selectedSubGoodsState: MutableState<SubGoods?>
) {
    // A null item makes no request and shows no loading indicator.
    initialGoods?.let { item ->
        activity.showLoading()
        // The second callback only hides the loading indicator and leaves all state unchanged.
        activity.mAGGoodsViewModel.queryGoodsDetail(
            item.id,
            { goodsList ->
                onGoodsDetailLoaded(activity, subGoodsList, goodsState, selectedSubGoodsState, goodsList)
            },
            { activity.dismissLoading() }
        )
    }
}

private fun onGoodsDetailLoaded(
    activity: GoodsDetailActivity,
    subGoodsList: SnapshotStateList<SubGoods>,
    goodsState: MutableState<Goods>,
    selectedSubGoodsState: MutableState<SubGoods?>,
    loaded: GoodsList
) {
    activity.dismissLoading()
    goodsState.value = loaded.main
    // Clearing first makes each load replace the variants instead of appending duplicates.
    subGoodsList.clear()
    subGoodsList.addAll(loaded.sub)
    // Preselect the first variant only when nothing is selected yet
    if (loaded.sub.isNotEmpty() && selectedSubGoodsState.value == null) {
        selectedSubGoodsState.value = loaded.sub[0]
    }
}
