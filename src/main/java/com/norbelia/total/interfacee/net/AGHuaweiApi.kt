/*
 * Declares a Retrofit endpoint that POSTs without a body and returns a nullable wrapped
 * HuaweiOneDayVip result.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.HuaweiOneDayVip
import com.norbelia.total.bean.NetDataResponse
import retrofit2.http.POST

interface AGHuaweiApi {

    @POST("/api/v1/admin/app/huawei/isGetOneDayVip")
    suspend fun isGetOneDayVip(): NetDataResponse<HuaweiOneDayVip?>?

}
