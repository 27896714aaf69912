/*
 * The live index page: today's weather indices (air quality, wind, humidity, pressure) for the
 * place the weather service picks. The location permission is asked first; until the data has
 * come, a retry panel shows the permission message and the loading state.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.ui.res.stringResource
import com.norbelia.total.R
import com.norbelia.total.activity.ui.item.WeatherDetails
import com.norbelia.total.activity.ui.weight.AGRefresh
import com.norbelia.total.ui.compose.AGBack
import com.norbelia.total.viewmodel.AGLiveIndexViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AGLiveIndexComposeActivity : Hilt_AGLiveIndexComposeActivity() {

    val model: AGLiveIndexViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AGBack(R.string.live_index, content = {
                val weather = model.dailWeather.value
                if (weather != null) {
                    WeatherDetails(weather)
                } else {
                    AGRefresh(
                        stringResource(R.string.permission_location_refuse),
                        model.isAllowPositionStatus.value,
                        { model.initPermission(this@AGLiveIndexComposeActivity) },
                        { model.initPermission(this@AGLiveIndexComposeActivity) }
                    )
                }
            })
        }
        model.initPermission(this)
    }
}
