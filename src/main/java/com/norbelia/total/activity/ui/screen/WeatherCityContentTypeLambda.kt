/*
 * Maps a list index to the content type of the item at that index.
 */
package com.norbelia.total.activity.ui.screen

import com.norbelia.total.bean.WeatherCityItem

class WeatherCityContentTypeLambda(
    private val contentType: (WeatherCityItem) -> Any?,
    private val items: List<WeatherCityItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Throws if index is outside items.
        return contentType(items[index])
    }
}
