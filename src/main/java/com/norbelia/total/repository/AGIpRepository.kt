/*
 * Injectable wrapper that forwards the region check to the injected AGIpApi and returns its
 * response unchanged.
 */
package com.norbelia.total.repository

import com.norbelia.total.bean.IsChina
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.interfacee.net.AGIpApi

import javax.inject.Inject

class AGIpRepository @Inject constructor(
    private val myAPi: AGIpApi){



    suspend fun isChina(): NetDataResponse<IsChina> {
        return myAPi.isChina()
    }
}
