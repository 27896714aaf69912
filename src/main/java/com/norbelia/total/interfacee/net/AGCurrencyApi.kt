/*
 * One Retrofit GET, taking no parameters, that returns the list of currency names and symbols.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.CurrencyName
import com.norbelia.total.bean.NetDataListResponse
import retrofit2.http.GET

interface AGCurrencyApi {
    /**
     * 获取货币名称和符号
     */
    @GET("/api/v1/admin/currency/queryCurrencyName")
    suspend fun index(): NetDataListResponse<CurrencyName>
}
