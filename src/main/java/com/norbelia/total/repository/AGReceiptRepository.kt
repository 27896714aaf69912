/*
 * Wraps shipping-address calls on AGReceiptApi: add or update, delete, paged listing, default
 * lookup, and attaching an address to an order. Each method is a suspend pass-through that returns
 * the API response unchanged.
 */
package com.norbelia.total.repository

import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.bean.Receipt
import com.norbelia.total.interfacee.net.AGReceiptApi

import javax.inject.Inject

/**
 * @desc 收货地址管理
 */
class AGReceiptRepository @Inject constructor(private val myAPi: AGReceiptApi) {
    /**
     * One call serves both adding and updating. The id and check values are forwarded as given,
     * and the API decides what they mean, not this code.
     */
    suspend fun receiptAddUpdate(
        name: String,
        phone: String,
        address: String,
        check: Int,
        provinceCityDistrict: String,
        id: Long
    ): NetDataResponse<Receipt> {
        return myAPi.receiptAddUpdate(name, phone, address, check, provinceCityDistrict, id)
    }

    suspend fun receiptDelete(id: Long): NetResponse {
        return myAPi.receiptDelete(id)
    }

    /**
     * The arguments go in the order size, then page, to match the API call. Swapping the two Ints
     * would still compile.
     */
    suspend fun receiptGetAllApp(size: Int, page: Int): NetDataResponse<List<Receipt>> {
        return myAPi.receiptGetAllApp(size, page)
    }

    suspend fun receiptGetDefault(): NetDataResponse<Receipt> {
        return myAPi.receiptGetDefault()
    }

    /**
     * Sends the receipt fields for the record identified by id. It does not consult
     * receiptGetDefault, so the caller supplies every field.
     */
    suspend fun commitOrderReceipt(
        id: Long,
        receiptName: String,
        receiptPhone: String,
        receiptArea: String,
        receiptAddress: String
    ): NetResponse {
        return myAPi.commitOrderReceipt(id, receiptName, receiptPhone, receiptArea, receiptAddress)
    }
}
