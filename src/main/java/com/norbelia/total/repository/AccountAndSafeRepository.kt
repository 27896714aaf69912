/*
 * Exposes account deletion as a single suspend call to AccountAndSafeApi and returns its response
 * unchanged.
 */
package com.norbelia.total.repository

import com.norbelia.total.bean.NetResponse
import com.norbelia.total.interfacee.net.AccountAndSafeApi

import javax.inject.Inject

class AccountAndSafeRepository @Inject constructor(private val myAPi: AccountAndSafeApi) {

    suspend fun deleteAccount(): NetResponse{
        return myAPi.deleteAccount()
    }
}
