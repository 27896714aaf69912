/*
 * Wraps the app-click callback and one item into a no-argument lambda that reports that item.
 */
package com.norbelia.total.activity

import com.norbelia.total.bean.AdminParams

internal class MarketAppClickAction(
    private val onAppClick: (AdminParams) -> Unit,
    private val item: AdminParams
) : () -> Unit {
    override fun invoke() {
        onAppClick(item)
    }
}
