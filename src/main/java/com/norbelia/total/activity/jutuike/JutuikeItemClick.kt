/*
 * A no-argument click action that passes its item and the entry state's current value to the
 * callback, reading the value when clicked rather than when built.
 */
package com.norbelia.total.activity.jutuike

import androidx.compose.runtime.MutableState
import com.norbelia.total.bean.JutuikeEntry

class JutuikeItemClick(private val onItemClick: (com.norbelia.total.bean.JutuikeActivity, JutuikeEntry) -> Unit,
                    private val item: com.norbelia.total.bean.JutuikeActivity, private val entry: MutableState<JutuikeEntry>
) : () -> Unit {
    override fun invoke() = onItemClick(item, entry.value)
}
