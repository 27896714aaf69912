/*
 * Looks up shipment tracking by forwarding a phone number, shipper code and logistic code to
 * AGExpressApi in that order and returning its response unchanged.
 */
package com.norbelia.total.repository

import com.norbelia.total.bean.Express
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.interfacee.net.AGExpressApi
import javax.inject.Inject

class AGExpressRepository @Inject constructor(
    private val myAPi : AGExpressApi
)  {
    suspend   fun getExpress( phone: String,
                              shipperCode: String,
                              logisticCode: String) : NetDataResponse<Express>{
        return myAPi.getExpress(
            phone,
            shipperCode,
            logisticCode
        )
    }
}
