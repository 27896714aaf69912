/*
 * Retrofit endpoint that tells from the caller's IP address whether the request comes from China.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.IsChina
import com.norbelia.total.bean.NetDataResponse
import retrofit2.http.GET

interface AGIpApi {

    /**
     * 当前 IP 是否在中国大陆
     */
    @GET("/api/v2/ip/isChina")
    suspend fun isChina(): NetDataResponse<IsChina>
}
