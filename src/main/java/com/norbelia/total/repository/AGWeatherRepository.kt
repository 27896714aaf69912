/*
 * Fetches daily weather from AGWeatherApi, either by city name or by coordinates.
 */
package com.norbelia.total.repository

import com.norbelia.total.bean.FreeWeather
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.interfacee.net.AGWeatherApi

import javax.inject.Inject

class AGWeatherRepository @Inject constructor(private val myAPi: AGWeatherApi){

    /**
     * A null city is passed through to the API; this code adds no default location.
     */
    suspend fun getDailyWeather(city: String? = null): NetDataResponse<FreeWeather> {
        return myAPi.getDailyWeather(city)
    }

    /**
     * The coordinates are Strings and are forwarded without parsing or range checks.
     */
    suspend fun getDailyWeatherByPosition(
        latitude: String,
        longitude: String,
        city: String? = null
    ): NetDataResponse<FreeWeather> {
        return myAPi.getDailyWeatherByPosition(latitude, longitude, city)
    }
}
