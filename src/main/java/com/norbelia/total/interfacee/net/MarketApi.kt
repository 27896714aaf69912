/*
 * Fetches the admin app list page as NetDataListResponse items, with filters passed as query
 * parameters.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.AdminParams
import com.norbelia.total.bean.NetDataListResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.QueryMap
import java.util.HashMap

interface MarketApi {
    /**
     * Each hmData entry becomes one URL query parameter on this GET.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/api/v1/admin/app/list")
    suspend fun getDevelopOtherApps(@QueryMap hmData: HashMap<String, Any>): NetDataListResponse<AdminParams>
}
