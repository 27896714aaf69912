/*
 * Loads the integral screen's data into the given Compose state holders: member and VIP card
 * entries from the Jutuike API, skipped in youth mode or when restricted, and weather for the
 * device position when location permission is held. Failures are caught and ignored, so each state
 * keeps its previous value. The entry request finishes before this function returns. The weather
 * request runs in a coroutine launched on lifecycleScope from the location callback, which this
 * function does not wait for.
 */
package com.norbelia.total.activity.integral

import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import com.norbelia.total.bean.FreeWeather
import com.norbelia.total.bean.JutuikeEntry
import com.norbelia.total.net.api.BaseApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun IntegralSystemActivity.loadIntegralData(
    isYouthMode: Boolean,
    isRestricted: Boolean,
    jutuikeMemberEntry: MutableState<JutuikeEntry?>,
    jutuikeVipCardEntry: MutableState<JutuikeEntry?>,
    weatherInfo: MutableState<FreeWeather?>,
) {
    // Jutuike 会员 / VIP 卡入口
    if (!isYouthMode && !isRestricted) {
        try {
            val response = withContext(Dispatchers.IO) { BaseApi.jutuikeApi.getEntries() }
            // A null data field is treated as an empty list, which sets both entry states to null.
            val entries = response.data ?: emptyList<JutuikeEntry>()
            // Prefer the "all" entry, otherwise the first entry that is not the VIP card
            val entry = entries.firstOrNull { it.code == "all" } ?: entries.firstOrNull { it.code != "vip_card" }
            // Example: codes [vip_card, shop] give member = shop and VIP card = vip_card; with
            // only [vip_card], member becomes null.
            jutuikeMemberEntry.value = entry
            jutuikeVipCardEntry.value = entries.firstOrNull { it.code == "vip_card" }
        } catch (e: Exception) {
            // ignore
        }
    }

    // 天气（仅在有定位权限时获取用户位置）
    if (hasLocationPermission()) {
        requestLocationOnce { lat, lng ->
            lifecycleScope.launch {
                try {
                    val weatherResp = withContext(Dispatchers.IO) {
                        // Coordinates are sent as their Double string forms.
                        BaseApi.weather.getDailyWeatherByPosition(lat.toString(), lng.toString())
                    }
                    // Any other response code leaves the previous weather value unchanged.
                    if (weatherResp.code == 20000) {
                        weatherInfo.value = weatherResp.data
                    }
                } catch (e: Exception) {
                    // ignore
                }
            }
        }
    }
}
