/*
 * Builds an AGWeatherApi client from AGNetModule's default Retrofit for ANGUO_BASE_URL, creating
 * the interface on every call to getAGIpAPi.
 */
package com.norbelia.total.net.api

import com.norbelia.total.interfacee.net.AGWeatherApi
import com.norbelia.total.net.module.AGNetModule
import com.norbelia.total.net.retrofit.constant.ServerUrlConfig

object BasePyApi {
    fun getAGIpAPi(): AGWeatherApi {
        return AGNetModule.provideDefaultRetrofit(ServerUrlConfig.ANGUO_BASE_URL).create(
            AGWeatherApi::class.java
        )
    }
}
