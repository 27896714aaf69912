/*
 * Two Retrofit GETs that return a FreeWeather: one for a named city (the preset region when the city
 * is null), and one for a position whose latitude and longitude are passed as strings, so callers
 * must format the coordinates themselves.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.FreeWeather
import com.norbelia.total.bean.NetDataResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface AGWeatherApi {

    /**
     * 获取预定义地区的天气
     */
    @GET("/api/v1/admin/app/weather/query")
    suspend fun getDailyWeather(@Query("city") city: String? = null): NetDataResponse<FreeWeather>

    /**
     * @param latitude 纬度
     * @param longitude 经度
     * 根据定位信息获取天气
     */
    @GET("/api/v1/admin/app/weather/queryPosition")
    suspend fun getDailyWeatherByPosition(
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String,
        @Query("city") city: String? = null
    ): NetDataResponse<FreeWeather>
}
