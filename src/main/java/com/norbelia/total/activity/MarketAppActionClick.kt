/*
 * Binds one item to the action callback, giving a no-argument lambda that passes that item.
 */
package com.norbelia.total.activity

import com.norbelia.total.bean.AdminParams

internal class MarketAppActionClick(
    private val onActionClick: (AdminParams) -> Unit,
    private val item: AdminParams
) : () -> Unit {
    override fun invoke() {
        onActionClick(item)
    }
}
