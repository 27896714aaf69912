/*
 * Handles VIP flows over AGVipApi: creating a paid order, exchanging points for VIP, querying an
 * order by device and package, and checking or claiming a one-day trial. Each suspend method
 * forwards its arguments in order and returns the response unchanged.
 */
package com.norbelia.total.repository

import com.norbelia.total.bean.CourseSkuCodeDetail
import com.norbelia.total.bean.HuaweiOneDayVip
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.bean.VIPInfo
import com.norbelia.total.interfacee.net.AGVipApi

import javax.inject.Inject

class AGVipRepository @Inject constructor(private val myAPi: AGVipApi){

    /**
     * money is a Double and is forwarded as is, with no rounding or validation here. The seven
     * arguments keep their order in the API call.
     */
    suspend fun createVipOrder(
        appName: String,
        level: String,
        type: String,
        payAppId: String,
        money: Double,
        subject: String,
        method: String
    ): NetDataResponse<CourseSkuCodeDetail>{
        return myAPi.createVipOrder(appName, level, type, payAppId, money, subject,method)
    }


    /**
     * Unlike createVipOrder, level is an Int here and no payment details are sent.
     */
    suspend fun integralExchangeVip(
        appName: String,
        subject: String,
        level: Int
    ): NetResponse {
        return myAPi.integralExchangeVip(appName, subject, level)
    }


    /**
     * The lookup is keyed by device id and package name, not by a user parameter.
     */
    suspend fun queryOrder(deviceUniqueId: String, packageName: String): NetDataResponse<VIPInfo> {
        return myAPi.queryOrder(deviceUniqueId, packageName)
    }

    suspend fun isGetOneDayVip(): NetDataResponse<HuaweiOneDayVip>{
        return myAPi.isGetOneDayVip()
    }

    suspend fun getOneDayVipByTryOut(): NetResponse{
        return myAPi.getOneDayVipByTryOut()
    }
}
