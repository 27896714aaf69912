/*
 * Exposes goods and order network calls to the UI through callbacks. Each method hands a
 * repository call to the inherited launchNetRequest, together with a success lambda and an error
 * lambda. On success, the response's data field (or nothing) goes to onSuccess. On error, only the
 * message reaches onError and the numeric code is dropped. The methods share no state besides the
 * injected repository, so any call order works.
 */
package com.norbelia.total.viewmodel

import com.norbelia.total.bean.Goods
import com.norbelia.total.bean.GoodsList
import com.norbelia.total.bean.GoodsOrder
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.repository.AGGoodsRepository
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import javax.inject.Inject

class AGGoodsViewModel @Inject constructor(
    val mRepository: AGGoodsRepository
):BaseNetViewModel(){


    //获取所有商品
    fun getAllGoods(page : Int, size: Int = 15, onSuccess: (List<Goods>) -> Unit, onError: (String) -> Unit) {
        // Page size defaults to 15 when omitted; page and size reach the repository unchanged.
        launchNetRequest(
            requestBlock = { mRepository.getAllGoods(page, size) },
            successBlock = { onSuccess(it.data) },
            errBlock = { code, msg -> onError(msg) }
        )
    }

    //根据id获取商品详情信息
    fun queryGoodsDetail(id: Long, onSuccess: (GoodsList) -> Unit, onError: (String) -> Unit) {
        launchNetRequest(
            requestBlock = { mRepository.queryGoodsDetail(id) },
            successBlock = { onSuccess(it.data) },
            errBlock = { code , msg ->
                onError(msg)
            }
        )
    }

    /// 根据传入的条件查询订单
    fun getAllOrder(data: Map<String, Any>,onSuccess: (List<GoodsOrder>) -> Unit, onError: (String) -> Unit) {
        // The filter map is forwarded as is, so an empty map goes to the repository unchecked.
        launchNetRequest(
            requestBlock = { mRepository.getAllOrder(data) },
            successBlock = { onSuccess(it.data) },
            errBlock = { code, msg -> onError(msg) }
        )
    }

    fun commitOrder(name: String,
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
                    subGoodsId: Long,
                    onSuccess: () -> Unit,
                    onError: (String) -> Unit) {
        // All fifteen order fields are forwarded positionally, so their order must match the
        // repository's commitOrder parameters; onSuccess receives no response data.
        launchNetRequest(
            requestBlock = { mRepository.commitOrder(name, subName, payType, dealIntegral, orderIntegral, count, outTradeNo, createdTime, goodsIconKey, goodsId, receiptName, receiptPhone, receiptArea, receiptAddress, subGoodsId) },
            successBlock = { onSuccess() },
            errBlock = { code, msg -> onError(msg) }
        )
    }

    //确认订单
    fun confirmOrder(id: Long, onSuccess: () -> Unit, onError: (String) -> Unit) {
        // Only the order id is sent, and onSuccess receives no response data.
        launchNetRequest(
            requestBlock = { mRepository.confirmOrder(id) },
            successBlock = { onSuccess() },
            errBlock = { code, msg -> onError(msg) }
        )
    }
}
