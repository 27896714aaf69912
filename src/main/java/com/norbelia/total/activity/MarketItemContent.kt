/*
 * Renders one row of a lazy app list: it draws the item's card through activity.MarketAppCard and,
 * when the row is the last one, starts loading the next page. Click handlers are wrapped in
 * MarketAppClickAction and MarketAppActionClick and cached in the composition, so the card keeps
 * getting the same lambda instances. Paging runs through a LaunchedEffect, keyed on the current
 * page value, that calls refreshMarketApps; the values read from isLoadingState and
 * liveDataListState decide whether that effect is set up.
 */
package com.norbelia.total.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.norbelia.total.bean.AdminParams

import kotlinx.coroutines.CoroutineScope

class MarketItemContent(
    private val items: List<AdminParams>,
    private val activity: AGMarketActivity,
    private val onAppClick: (AdminParams) -> Unit,
    private val onActionClick: (AdminParams) -> Unit,
    private val appList: SnapshotStateList<AdminParams>,
    private val refreshTriggerState: MutableIntState,
    private val isLoadingState: MutableState<Boolean>,
    private val liveDataListState: State<List<AdminParams>?>,
    private val pageState: MutableIntState,
    private val searchQueryState: MutableState<String>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        flags: Int
    ) {
        @Suppress("NAME_SHADOWING")
        var flags = flags
        // When the caller left these bits unset, the composer is asked whether scope changed, and
        // the answer is folded into flags; index is handled the same way below.
        if ((flags and 6) == 0) {
            flags = flags or if (composer.changed(scope)) 4 else 2
        }
        if ((flags and 48) == 0) {
            flags = flags or if (composer.changed(index)) 32 else 16
        }
        // If the flags show no change and the composer allows skipping, the row is skipped through
        // skipToGroupEnd and its previous output is kept.
        if (composer.shouldExecute((flags and 147) != 146, flags and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    2039820996,
                    flags,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
                )
            }
            // The item comes from items, but the last-row test below uses appList.size, so paging
            // fires on the shown last row only while both lists have the same size.
            val item = items[index]
            composer.startReplaceGroup(908428540)
            val refreshTrigger = refreshTriggerState.marketScreenLambda11()
            // The cached lambda is rebuilt only when onAppClick or the item instance changes, or
            // when nothing is cached yet; otherwise MarketAppCard gets the same instance on
            // recomposition.
            val appClickChanged = composer.changed(onAppClick) or composer.changedInstance(item)
            var appClickAction = composer.rememberedValue()
            if (appClickChanged || appClickAction === Composer.Companion.Empty) {
                appClickAction = MarketAppClickAction(onAppClick, item)
                composer.updateRememberedValue(appClickAction)
            }
            // Same caching rule for the action callback, kept in its own remembered slot.
            val actionClickChanged = composer.changed(onActionClick) or composer.changedInstance(item)
            var actionClickAction = composer.rememberedValue()
            if (actionClickChanged || actionClickAction === Composer.Companion.Empty) {
                actionClickAction = MarketAppActionClick(onActionClick, item)
                composer.updateRememberedValue(actionClickAction)
            }
            activity.MarketAppCard(
                app = item,
                refreshTrigger = refreshTrigger,
                onAppClick = appClickAction as () -> Unit,
                onActionClick = actionClickAction as () -> Unit,
                composer = composer,
                AdminParams.`$stable`
            )
            // 滚动到最后一项且未在加载、仍有数据时，加载下一页
            if (index == appList.size - 1 && !isLoadingState.marketScreenLambda8()) {
                // With an empty latest list no effect is set up, so paging stops after a page
                // comes back empty.
                if (liveDataListState.marketScreenLambda14().isNotEmpty()) {
                    composer.startReplaceGroup(908810056)
                    val integer = pageState.marketScreenLambda2()
                    val changedInstance = composer.changedInstance(activity)
                    var rememberedValue = composer.rememberedValue()
                    // The block is rebuilt only when the activity instance changes; it holds the
                    // state objects themselves, so it reads the page and query at the moment it
                    // runs.
                    if (changedInstance || rememberedValue === Composer.Companion.Empty) {
                        val block: suspend CoroutineScope.() -> Unit =
                            {
                                refreshMarketApps(
                                    pageState = pageState,
                                    searchQueryState = searchQueryState,
                                    activity = activity,
                                    isLoadingState = isLoadingState
                                )
                            }
                        composer.updateRememberedValue(block)
                        rememberedValue = block
                    }
                    // Keyed on the page value read above, the effect runs once per value; after
                    // refreshMarketApps advances the page, it is launched again only if the last
                    // row recomposes with the new value.
                    LaunchedEffect(
                        integer,
                        rememberedValue as suspend CoroutineScope.() -> Unit,
                        composer,
                        0
                    )
                    composer.endReplaceGroup()
                } else {
                    // The other branches open and close an empty group under one shared key, so
                    // this position always holds one group, whichever branch runs.
                    composer.startReplaceGroup(909032047)
                    composer.endReplaceGroup()
                }
            } else {
                composer.startReplaceGroup(909032047)
                composer.endReplaceGroup()
            }
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
                return
            } else {
                return
            }
        } else {
            composer.skipToGroupEnd()
            return
        }
    }
}
