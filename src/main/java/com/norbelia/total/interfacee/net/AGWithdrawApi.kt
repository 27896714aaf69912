/*
 * Retrofit endpoints for cashing out: bind an account and request a withdrawal, both sending a
 * free-form map as the body, fetch a WithDrawCheck, and page through past withdrawals.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetPaginationResponse
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.bean.WithDrawCheck
import com.norbelia.total.bean.WithdrawHistory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import java.util.HashMap

interface AGWithdrawApi {


    /**
     * The map is serialized as the request body, so every value must be a type the configured
     * converter can write.
     */
    @POST("/api/v2/withdraw/bindV2")
    suspend fun bindAccount(
        @Body hm: HashMap<String, Any>
    ): NetResponse


    @POST("/api/v2/withdraw/withdrawV2")
    suspend fun withdraw(@Body hm: HashMap<String, Any>): NetResponse


    @GET("/api/v2/withdraw/check")
    suspend fun check(): NetDataResponse<WithDrawCheck>


    @GET("/api/v2/withdraw/listV2")
    suspend fun list(
        @Query("page") page: Int
    ): NetPaginationResponse<WithdrawHistory>


}
