/*
 * Renders one row of an order tab's lazy list as a Compose item function that receives the item
 * scope, the index, the composer and the change flags. It reads the order at that index, builds
 * four click callbacks, caches them in the composer's remembered slots and passes them to the
 * activity's OrderCard. When the row is the last entry of orderList, more data is flagged and
 * nothing is loading, it launches an effect. That effect passes the shared list, loading, page and
 * has-more states to fetchOrders.
 */
package com.norbelia.total.activity.order

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.norbelia.total.bean.GoodsOrder
import kotlinx.coroutines.CoroutineScope

/**
 * The items list supplies the order drawn at each index, while the size of orderList decides which
 * index counts as the last one.
 */
class OrderTabItemContent(
    private val items: List<GoodsOrder>,
    private val activity: AGOrderListActivity,
    private val onOrderClick: (GoodsOrder) -> Unit,
    private val onViewLogistics: (GoodsOrder) -> Unit,
    private val onBuyAgain: (GoodsOrder) -> Unit,
    private val onConfirmReceipt: (GoodsOrder, () -> Unit) -> Unit,
    private val orderList: SnapshotStateList<GoodsOrder>,
    private val isLoadingState: MutableState<Boolean>,
    private val context: Context,
    private val statusIndex: Int,
    private val pageState: MutableIntState,
    private val hasMoreState: MutableState<Boolean>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Change flags that the caller left unset for scope (mask 6) or index (mask 0x30) are
        // filled in by asking the composer. For example, changed 0 with only the index differing
        // gives dirty = 2 or 32 = 34.
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // With dirty 34, masking with 0x93 gives 2, which is not 146, so the body runs. Only a
        // masked value of exactly 146 lets shouldExecute skip to the group end.
        if (!composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            composer.skipToGroupEnd()
            return
        }
        // The traceEventEnd call at the bottom uses the same check, so start and end events stay
        // paired.
        if (isTraceInProgress()) {
            traceEventStart(
                2039820996, dirty, -1,
                "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
            )
        }
        val order = items[index]
        // The four rememberedValue reads below are positional slots, so their order must stay
        // fixed across recompositions, or one callback would be read from another's slot.
        composer.startReplaceGroup(1550602489)
        val clickChanged = composer.changed(onOrderClick) or composer.changedInstance(order)
        var onClick = composer.rememberedValue()
        if (clickChanged || onClick === Composer.Empty) {
            // Each callback is rebuilt only when its handler or the order instance changes;
            // otherwise OrderCard gets the same lambda back.
            onClick = { onOrderClick(order) }
            composer.updateRememberedValue(onClick)
        }
        val logisticsChanged = composer.changed(onViewLogistics) or composer.changedInstance(order)
        var onLogistics = composer.rememberedValue()
        if (logisticsChanged || onLogistics === Composer.Empty) {
            onLogistics = { onViewLogistics(order) }
            composer.updateRememberedValue(onLogistics)
        }
        val buyAgainChanged = composer.changed(onBuyAgain) or composer.changedInstance(order)
        var onBuy = composer.rememberedValue()
        if (buyAgainChanged || onBuy === Composer.Empty) {
            onBuy = { onBuyAgain(order) }
            composer.updateRememberedValue(onBuy)
        }
        val confirmChanged = composer.changed(onConfirmReceipt) or composer.changedInstance(order)
        var onConfirm = composer.rememberedValue()
        if (confirmChanged || onConfirm === Composer.Empty) {
            // The completion callback passed to onConfirmReceipt changes this same GoodsOrder
            // object in place rather than replacing it in orderList.
            onConfirm = { onConfirmReceipt(order) { order.status = 3 } }
            composer.updateRememberedValue(onConfirm)
        }
        activity.OrderCard(
            order = order,
            onClick = onClick as () -> Unit,
            onViewLogistics = onLogistics as () -> Unit,
            onBuyAgain = onBuy as () -> Unit,
            onConfirmReceipt = onConfirm as () -> Unit,
            composer = composer,
            changed = GoodsOrder.`$stable`
        )
        // Load the next page once the last item is shown
        if (index == orderList.size - 1 && orderTabHasMore(hasMoreState) && !orderTabIsLoading(isLoadingState)) {
            composer.startReplaceGroup(1551124311)
            // The page is read during composition and used as the effect key, so the effect
            // relaunches only when the page differs from the one it last ran with.
            val page: Int = orderTabPage(pageState)
            val effectChanged = composer.changed(isLoadingState) or composer.changedInstance(activity) or
                composer.changedInstance(context) or composer.changed(statusIndex) or
                composer.changed(orderList) or composer.changed(pageState) or
                composer.changed(hasMoreState)
            // The load block is recreated when any of the captured states, the activity, the
            // context or statusIndex changes. At run time it reads the page again rather than
            // using the captured page.
            var loadMore = composer.rememberedValue()
            if (effectChanged || loadMore === Composer.Empty) {
                val block: suspend CoroutineScope.() -> Unit = {
                    fetchOrders(activity, context, statusIndex, orderList, isLoadingState, pageState, hasMoreState, orderTabPage(pageState))
                }
                loadMore = block
                composer.updateRememberedValue(loadMore)
            }
            LaunchedEffect(page, loadMore as suspend CoroutineScope.() -> Unit, composer, 0)
            composer.endReplaceGroup()
        } else {
            // This empty group has its own key, so the composer tracks a switch between the
            // loading branch and this one as a replacement.
            composer.startReplaceGroup(1551260773)
            composer.endReplaceGroup()
        }
        // Closes the group opened before the callbacks, which both branches nest inside.
        composer.endReplaceGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
