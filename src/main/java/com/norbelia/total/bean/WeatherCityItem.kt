/*
 * One weather city entry whose flag marks the current-location item.
 */
package com.norbelia.total.bean

data class WeatherCityItem(
    /** 城市名称 */
    val name: String = "",
    /** 是否为当前位置项 */
    val isCurrentLocation: Boolean = false,
)
