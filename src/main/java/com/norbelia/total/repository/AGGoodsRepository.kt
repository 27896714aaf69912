/*
 * Shop calls over AGGoodsApi: paged goods lists, goods detail by id, order listing, placing an
 * order and confirming one. Each method forwards to a single API call and returns its response
 * unchanged.
 */
package com.norbelia.total.repository

import com.norbelia.total.bean.Goods
import com.norbelia.total.bean.GoodsList
import com.norbelia.total.bean.GoodsOrder
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.interfacee.net.AGGoodsApi
import javax.inject.Inject

class AGGoodsRepository  @Inject constructor(
    private val myAPi: AGGoodsApi
){

    suspend fun getAllGoods( page: Int, size: Int): NetDataResponse<List<Goods>> {
        return myAPi.getAllGoods(page, size)
    }

    suspend fun queryGoodsDetail(goodsId: Long): NetDataResponse<GoodsList> {
        return myAPi.queryGoodsDetail(goodsId)
    }

    suspend fun getAllOrder(data: Map<String, Any>):
            NetDataResponse<List<GoodsOrder>> {
        // The filter map is passed through as given, and the API decides which keys it accepts.
        return myAPi.getAllOrder(data)
    }

    suspend fun commitOrder(
        name: String,
        subName: String,
        payType: Int,
        dealIntegral: Long,
        orderIntegral: Long,
        count: Int,
        outTradeNo: String,
        createdTime: String,
        goodsIconKey: String,
        goodsId: Long,
        receiptName: String,
        receiptPhone: String,
        receiptArea: String,
        receiptAddress: String,
        subGoodsId: Long
    ): NetResponse {
        // All fifteen values are forwarded by position in declaration order. Many share a type
        // such as String or Long, so swapping two in either signature still compiles but sends the
        // wrong data.
        return myAPi.commitOrder(
            name,
            subName,
            payType,
            dealIntegral,
            orderIntegral,
            count,
            outTradeNo,
            createdTime,
            goodsIconKey,
            goodsId,
            receiptName,
            receiptPhone,
            receiptArea,
            receiptAddress,
            subGoodsId
        )
    }

    suspend fun confirmOrder(id: Long): NetResponse {
        return myAPi.confirmOrder(id)
    }


}
