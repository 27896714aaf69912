/*
 * Covers withdrawal: an eligibility check, paged history, account binding and the withdrawal
 * request itself. All of these go to AGWithdrawApi and return its responses unchanged.
 */
package com.norbelia.total.repository

import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetPaginationResponse
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.bean.WithDrawCheck
import com.norbelia.total.bean.WithdrawHistory
import com.norbelia.total.interfacee.net.AGWithdrawApi

import javax.inject.Inject

class AGWithdrawRepository @Inject constructor(private val myAPi: AGWithdrawApi){

    suspend fun check(): NetDataResponse<WithDrawCheck> {
       return myAPi.check()
    }

    /**
     * Only the page number is sent; the page size is left to the API.
     */
    suspend fun list(page: Int): NetPaginationResponse<WithdrawHistory> {
       return myAPi.list(page)
    }

    /**
     * The caller builds the request map, and its keys are not checked here, so they must match
     * what the API expects.
     */
    suspend fun bindAccount(hm: HashMap<String, Any>): NetResponse {
       return myAPi.bindAccount(hm)
    }

    /**
     * Same contract as bindAccount: the map is sent exactly as given.
     */
    suspend fun withdraw(hm: HashMap<String, Any>): NetResponse {
       return myAPi.withdraw(hm)
    }
}
