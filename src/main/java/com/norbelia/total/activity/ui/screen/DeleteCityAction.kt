/*
 * Wraps a delete callback as a no-argument function that passes the captured item's name.
 */
package com.norbelia.total.activity.ui.screen

import com.norbelia.total.bean.WeatherCityItem

class DeleteCityAction(
    private val onDeleteCityClick: (String) -> Unit,
    private val item: WeatherCityItem
) : () -> Unit {
    override fun invoke() {
        onDeleteCityClick(item.name)
    }
}
