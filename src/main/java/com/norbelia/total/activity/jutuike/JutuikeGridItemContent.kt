/*
 * Draws one lazy-grid cell. It casts the item at the index to the bean activity type, builds a
 * click action bound to that item and the shared entry state, and draws the card within the
 * screen's scope.
 */
package com.norbelia.total.activity.jutuike

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.norbelia.total.bean.JutuikeEntry

class JutuikeGridItemContent(
    private val items: List<Any>,
    private val screen: JutuikeActivity,
    private val onItemClick: (com.norbelia.total.bean.JutuikeActivity, JutuikeEntry) -> Unit,
    private val entry: MutableState<JutuikeEntry>
) :
    @Composable (LazyGridItemScope, Int) -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyGridItemScope, index: Int) {
        // The cast throws ClassCastException if the list holds any other type at this index.
        val item = items[index] as com.norbelia.total.bean.JutuikeActivity
        // The click action is rebuilt only when the callback or item changes; the entry value is
        // read later, at click time.
        val onClick = remember(onItemClick, item) {
            JutuikeItemClick(onItemClick, item, entry)
        }
        with(screen) { JutuikeItemCard(item, onClick) }
    }
}
