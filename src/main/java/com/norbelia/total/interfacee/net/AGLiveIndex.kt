/*
 * Declares suspend Retrofit GET calls that return weather wrapped in NetDataResponse<FreeWeather>,
 * one without inputs and one keyed by position.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.FreeWeather
import com.norbelia.total.bean.NetDataResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface AGLiveIndex {


    /**
     * The leading slash resolves against the base URL's host root, so any path in the base URL is
     * dropped.
     */
    @GET("/api/v1/admin/app/weather/query")
    suspend fun getDailyWeather(


    ): NetDataResponse<FreeWeather>


    /**
     * Both coordinates are sent as raw string query parameters.
     */
    @GET("/api/v1/admin/app/weather/queryPosition")
    suspend fun getDailyWeatherByPosition(
        @Query("latitude")
        latitude: String,
        @Query("longitude")
        longitude: String,

        ): NetDataResponse<FreeWeather>

}
