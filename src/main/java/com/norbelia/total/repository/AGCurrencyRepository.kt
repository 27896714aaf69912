/*
 * Exposes one call, index(), which returns the currency name list from AGCurrencyApi unchanged.
 */
package com.norbelia.total.repository

import com.norbelia.total.bean.CurrencyName
import com.norbelia.total.bean.NetDataListResponse
import com.norbelia.total.interfacee.net.AGCurrencyApi
import javax.inject.Inject

class AGCurrencyRepository @Inject constructor(
    private val myAPi: AGCurrencyApi
) {
    suspend fun index() : NetDataListResponse<CurrencyName> {
        return myAPi.index()
    }
}
