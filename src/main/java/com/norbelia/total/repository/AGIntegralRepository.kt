/*
 * Points calls over AGIntegralApi: creating a paid points order, adding or subtracting points with
 * a subject, the rank summary, a merge call, and paged history. Each method forwards to one API
 * call and returns its response unchanged.
 */
package com.norbelia.total.repository

import com.norbelia.total.bean.CourseSkuCodeDetail
import com.norbelia.total.bean.IntegralHistory
import com.norbelia.total.bean.IntegralTotal
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.interfacee.net.AGIntegralApi
import javax.inject.Inject

class AGIntegralRepository @Inject constructor(
    private val myAPi: AGIntegralApi,
) {
    suspend fun createIntegralOrder(
        appName: String,
        integral: Long,
        type: String,
        payAppId: String,
        money: Double,
        subject: String,
        method: String
    ): NetDataResponse<CourseSkuCodeDetail> {
        // The seven values go to the API in declared order. integral and money are separate
        // arguments and are not checked against each other here.
        return myAPi.createIntegralOrder(
            appName, integral, type, payAppId, money, subject, method
        )
    }

    suspend fun integralAdd(fraction: Long, subject: String): NetResponse {
        return myAPi.integralAdd(fraction, subject)
    }
    suspend fun integralReduce(fraction: Long, subject: String): NetResponse {
        return myAPi.integralReduce(fraction, subject)
    }
    suspend fun integralRank(): NetDataResponse<IntegralTotal> {
        return myAPi.integralRank()
    }

    suspend fun merge2V2(): NetResponse {
        return myAPi.merge2V2()
    }

    /**
     * size defaults to 15 entries per page.
     */
    suspend fun integralHistoryList(page: Int, size: Int = 15): NetDataResponse<List<IntegralHistory>> {
        return myAPi.integralHistoryList(
            page, size
        )
    }
}
