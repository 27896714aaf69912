/*
 * Builds a query map for a paged listing of other apps and hands it to MarketApi.
 */
package com.norbelia.total.repository

import com.norbelia.total.bean.AdminParams
import com.norbelia.total.bean.NetDataListResponse
import com.norbelia.total.interfacee.net.MarketApi

import javax.inject.Inject

class AGMarketRepository @Inject constructor(private val myAPi: MarketApi) {

    /**
     * Puts the keys name, page and size into a HashMap. size defaults to 15, so calling with page
     * 2 and no size sends page=2 and size=15.
     */
    suspend fun getDevelopOtherApps(name: String, page: Int, size: Int = 15): NetDataListResponse<AdminParams> {
        val map: HashMap<String, Any> = HashMap()
        map["name"] = name
        map["page"] = page
        map["size"] = size
        return myAPi.getDevelopOtherApps(map)
    }
}
