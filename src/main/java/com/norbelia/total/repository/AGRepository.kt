/*
 * Groups calls for app parameters, package-name mappings, the market URL and user feedback. Each
 * one forwards to AGApi and returns its response unchanged. Nothing is cached here, so every call
 * goes to AGApi again.
 */
package com.norbelia.total.repository

import com.norbelia.total.bean.AGPackageNames
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.bean.AppPackageMapping
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.interfacee.net.AGApi

import javax.inject.Inject

class AGRepository @Inject constructor(private val myAPi: AGApi) {

    suspend fun getNetWorkParams(): NetDataResponse<AdminParams> {
        return myAPi.netWorkParams()
    }

    /**
     * Unlike getNetWorkParams, this request is scoped to the given packageName, which is passed as
     * a named argument.
     */
    suspend fun networkOtherParams(packageName: String): NetDataResponse<AdminParams> {
        return myAPi.networkOtherParams(packageName = packageName)
    }

    suspend fun packageMappings(): NetDataResponse<AppPackageMapping> {
        return myAPi.packageMappings()
    }

    suspend fun getAllPackAgeNames(): NetDataResponse<List<AGPackageNames>> {
        return myAPi.getAllPackAgeNames()
    }

    suspend fun getMarketUrl(): NetDataResponse<String> {
        return myAPi.getMarketUrl()
    }

    /**
     * All eight String values are forwarded by position in the same order. Swapping two of them
     * would compile but send the wrong fields.
     */
    suspend fun feedBack(
        packageName: String, content: String, contact: String, appName: String, model: String,
        appVersion: String, androidVersion: String, deviceUniqueId: String
    ): NetResponse {
        return myAPi.feedBack(packageName, content, contact, appName, model, appVersion, androidVersion, deviceUniqueId)
    }
}
