/*
 * Maps a list index to the key of the item at that position.
 */
package com.norbelia.total.activity.ui.screen

import com.norbelia.total.bean.WeatherCityItem

class WeatherCityKeyLambda(
    private val key: (WeatherCityItem) -> Any,
    private val items: List<WeatherCityItem>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
