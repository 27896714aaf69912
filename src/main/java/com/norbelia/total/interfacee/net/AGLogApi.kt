/*
 * Retrofit endpoint that receives crash logs (JustOneNet.logV2 and the offline crash files):
 * one JSON object of crash details per call.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.NetResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface AGLogApi {

    /**
     * 上报崩溃日志
     */
    @Headers("Content-Type:application/json")
    @POST("/api/v2/log/crash")
    suspend fun log(@Body hm: HashMap<String, Any>): NetResponse
}
