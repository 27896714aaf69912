/*
 * Requests the user's integral total from the integral API's rank call, returning the response
 * unchanged.
 */
package com.norbelia.total.viewmodel

import com.norbelia.total.bean.IntegralTotal
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.net.api.BaseApi

private suspend fun fetchUserIntegralResponse(): NetDataResponse<IntegralTotal> {
    return BaseApi.getAGIntegralApi().integralRank()
}
