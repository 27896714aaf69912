/*
 * Wraps each AGApiService endpoint in a method that returns an observable ready to subscribe.
 * Every method takes the same path: it gets the service from RestApiAdapter.getRequest and calls
 * one endpoint with the caller's arguments, a few of them reordered, defaulted or fixed. It then
 * passes the result through ResponseTransformer.handleResult() and applies
 * subscribeOn(Schedulers.io()). The class holds no fields, so its methods are independent and may
 * be called in any order. None of them subscribes or applies observeOn, so subscribing and
 * choosing the observation thread are left to the caller.
 */
package com.norbelia.total.net.retrofit.usecase

import android.annotation.SuppressLint
import com.norbelia.total.bean.CourseSkuCodeDetail
import com.norbelia.total.net.retrofit.RestApiAdapter
import com.norbelia.total.net.retrofit.remote.AGApiService
import com.norbelia.total.net.retrofit.response.ResponseTransformer

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class AGApiUseCase {

    /**
     * Takes no arguments. The element type is inferred from the service method through
     * handleResult, as in every expression-bodied method here.
     */
    fun getDailyWeather() =
        RestApiAdapter.getRequest(AGApiService::class.java)
            .getDailyWeather()
            .compose(ResponseTransformer.handleResult())
            .subscribeOn(Schedulers.io())


    /**
     * Takes no arguments and forwards to the service's getAllPackAgeNames endpoint along the
     * shared wrapping path.
     */
    fun getAllPackageNames() =
        RestApiAdapter.getRequest(AGApiService::class.java)
            .getAllPackAgeNames()
            .compose(ResponseTransformer.handleResult())
            .subscribeOn(Schedulers.io())

    /**
     * The platform argument is fixed to the literal "android", so callers pass only the package
     * name.
     */
    fun getNetWorkParams(packageName: String) =
        RestApiAdapter.getRequest(AGApiService::class.java)
            .netWorkParams(packageName ,"android")
            .compose(ResponseTransformer.handleResult())
            .subscribeOn(Schedulers.io())

    fun queryOrder(deviceUniqueId: String, packageName: String) =
        RestApiAdapter.getRequest(AGApiService::class.java)
            .queryOrder(deviceUniqueId, packageName)
            .compose(ResponseTransformer.handleResult())
            .subscribeOn(Schedulers.io())

    /**
     * All eight values go to createVipOrder in declared order. level, type and payAppId are plain
     * Strings, so a swapped pair still compiles and is sent as given.
     */
    fun createVipOrder(
        packageName: String,
        appName: String,
        deviceUniqueId: String,
        level: String,
        type: String,
        payAppId: String,
        money: Double,
        subject: String
    ) =
        RestApiAdapter.getRequest(AGApiService::class.java)
            .createVipOrder(
                packageName,
                appName,
                deviceUniqueId,
                level,
                type,
                payAppId,
                money,
                subject
            )
            .compose(ResponseTransformer.handleResult())
            .subscribeOn(Schedulers.io())

    /**
     * integralAdd and integralReduce take the same five parameters in the same order and differ
     * only in the endpoint called. fraction is a Long.
     */
    fun integralAdd(
        fraction: Long,
        deviceUniqueId: String,
        subject: String,
        packageName: String,
        appName: String
    ) =
        RestApiAdapter.getRequest(AGApiService::class.java)
            .integralAdd(
                fraction,
                deviceUniqueId,
                subject,
                packageName,
                appName
            )
            .compose(ResponseTransformer.handleResult())
            .subscribeOn(Schedulers.io())

    fun integralReduce(
        fraction: Long,
        deviceUniqueId: String,
        subject: String,
        packageName: String,
        appName: String
    ) =
        RestApiAdapter.getRequest(AGApiService::class.java)
            .integralReduce(
                fraction,
                deviceUniqueId,
                subject,
                packageName,
                appName
            )
            .compose(ResponseTransformer.handleResult())
            .subscribeOn(Schedulers.io())


    /**
     * size defaults to 15, so getIntegralHistoryList(id, pkg, app, 2) requests page 2 with size
     * 15.
     */
    fun getIntegralHistoryList(
        deviceUniqueId: String,
        packageName: String,
        appName: String,
        page: Int,
        size: Int = 15
    ) =
        RestApiAdapter.getRequest(AGApiService::class.java)
            .integralHistoryList(
                deviceUniqueId,
                packageName,
                appName,
                page,
                size
            )
            .compose(ResponseTransformer.handleResult())
            .subscribeOn(Schedulers.io())


    /**
     * Forwards to the service's integralRank endpoint with the same three identifiers.
     */
    fun integralInfo(deviceUniqueId: String, packageName: String, appName: String) =
        RestApiAdapter.getRequest(AGApiService::class.java)
            .integralRank(deviceUniqueId, packageName, appName)
            .compose(ResponseTransformer.handleResult())
            .subscribeOn(Schedulers.io())

    /**
     * Forwards to createADVipOrder. Unlike createVipOrder, it sends no level, type, payAppId or
     * money.
     */
    fun createAdOrder(
        packageName: String,
        appName: String,
        deviceUniqueId: String,
        subject: String
    ) = RestApiAdapter.getRequest(AGApiService::class.java)
        .createADVipOrder(
            packageName,
            appName,
            deviceUniqueId,
            subject
        )
        .compose(ResponseTransformer.handleResult())
        .subscribeOn(Schedulers.io())


    /**
     * The explicit Observable<CourseSkuCodeDetail> return type pins what handleResult must yield
     * here. A mismatch fails at compile time instead of silently changing the inferred type.
     */
    fun createIntegralOrder(
        packageName: String,
        appName: String,
        deviceUniqueId: String,
        integral: Long,
        type: String,
        payAppId: String,
        money: Double,
        subject: String
    ): Observable<CourseSkuCodeDetail> {
        return RestApiAdapter.getRequest(AGApiService::class.java)
            .createIntegralOrder(
                packageName,
                appName,
                deviceUniqueId,
                integral,
                type,
                payAppId,
                money,
                subject
            )
            .compose(ResponseTransformer.handleResult())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Forwards to getQQWechat with the package name only.
     */
    fun getWechatAndQQ(packageName: String) =
        RestApiAdapter.getRequest(AGApiService::class.java)
            .getQQWechat(packageName)
            .compose(ResponseTransformer.handleResult())
            .subscribeOn(Schedulers.io())

    /**
     * Device and app details such as model, appVersion and androidVersion come from the caller.
     * Nothing is read from the system here.
     */
    fun feedBack(
        packageName: String,
        content: String,
        contact: String,
        appName: String,
        model: String,
        appVersion: String,
        androidVersion: String,
        deviceUniqueId: String
    ) =
        RestApiAdapter.getRequest(AGApiService::class.java)
            .feedBack(
                packageName,
                content,
                contact,
                appName,
                model,
                appVersion,
                androidVersion,
                deviceUniqueId
            )
            .compose(ResponseTransformer.handleResult())
            .subscribeOn(Schedulers.io())

    /**
     * Both codes are forwarded untouched, and no format check is done here.
     */
    fun getExpress(shipperCode: String, logisticCode: String) =
        RestApiAdapter.getRequest(AGApiService::class.java)
            .getExpress(shipperCode, logisticCode)
            .compose(ResponseTransformer.handleResult())
            .subscribeOn(Schedulers.io())


    /**
     * Reorders arguments, because the service takes isApp, page, size. With the defaults,
     * getAllGoods(1) sends isApp 1, page 1, size 15.
     */
    fun getAllGoods(page: Int, size: Int = 15, isApp: Int = 1) =
        RestApiAdapter.getRequest(AGApiService::class.java)
            .getAllGoods(isApp, page, size)
            .compose(ResponseTransformer.handleResult())
            .subscribeOn(Schedulers.io())


    /**
     * Forwards the goods id to queryGoodsDetail.
     */
    fun getGoodsDetail(id: Long) =
        RestApiAdapter.getRequest(AGApiService::class.java)
            .queryGoodsDetail(id)
            .compose(ResponseTransformer.handleResult())
            .subscribeOn(Schedulers.io())

    fun getOrderInfo(id: Long) =
        RestApiAdapter.getRequest(AGApiService::class.java)
            .getOrderInfo(id)
            .compose(ResponseTransformer.handleResult())
            .subscribeOn(Schedulers.io())


    /**
     * The map goes to getAllOrder as given, and its keys and values are not checked here.
     */
    fun getAllOrder(data: Map<String, Any>) =
        RestApiAdapter.getRequest(AGApiService::class.java)
            .getAllOrder(data)
            .compose(ResponseTransformer.handleResult())
            .subscribeOn(Schedulers.io())

    /**
     * The service takes size, page, deviceUniqueId, the reverse of this signature. Since page and
     * size are both Int, a swap would still compile. receiptGetAllApp(d, 3) sends size 15, page 3.
     */
    fun receiptGetAllApp(deviceUniqueId: String, page: Int, size: Int = 15) =
        RestApiAdapter.getRequest(AGApiService::class.java)
            .receiptGetAllApp(
                size, page, deviceUniqueId
            )
            .compose(ResponseTransformer.handleResult())
            .subscribeOn(Schedulers.io())

    /**
     * Forwards only deviceUniqueId to receiptGetDefault.
     */
    fun receiptGetDefault(deviceUniqueId: String) =
        RestApiAdapter.getRequest(AGApiService::class.java)
            .receiptGetDefault(deviceUniqueId)
            .compose(ResponseTransformer.handleResult())
            .subscribeOn(Schedulers.io())


    /**
     * id defaults to -1 and is always forwarded, so a call without an id sends -1. The CheckResult
     * suppression only silences the lint warning about an unused Rx result.
     */
    @SuppressLint("CheckResult")
    fun receiptAddUpdate(
        name: String,
        deviceUniqueId: String,
        phone: String,
        address: String,
        check: Int,
        provinceCityDistrict: String,
        id: Long = -1
    ) =
        RestApiAdapter.getRequest(AGApiService::class.java)
            .receiptAddUpdate(
                name,
                deviceUniqueId,
                phone,
                address,
                check,
                provinceCityDistrict,
                id
            )
            .compose(ResponseTransformer.handleResult())
            .subscribeOn(Schedulers.io())


    /**
     * Forwards only the id, so no device id is sent with the delete.
     */
    fun receiptDelete(id: Long) =
        RestApiAdapter.getRequest(AGApiService::class.java)
            .receiptDelete(id)
            .compose(ResponseTransformer.handleResult())
            .subscribeOn(Schedulers.io())


    /**
     * All sixteen values go to commitOrder in declared order. Many neighbours share a type
     * (dealIntegral and orderIntegral, receiptName and receiptPhone), so a swap compiles
     * unnoticed. The result type is fixed to Observable<Any>.
     */
    @SuppressLint("CheckResult")
    fun commitOrder(
        name: String,
        subName: String,
        payType: Int,
        dealIntegral: Long,
        orderIntegral: Long,
        count: Int,
        outTradeNo: String,
        createdTime: String,
        goodsIconKey: String,
        goodsId: Long, receiptName: String,
        receiptPhone: String,
        receiptArea: String,
        receiptAddress: String,
        deviceUniqueId: String,
        subGoodsId: Long
    ): Observable<Any> {
        return RestApiAdapter.getRequest(AGApiService::class.java)
            .commitOrder(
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
                deviceUniqueId,
                subGoodsId
            )
            .compose(ResponseTransformer.handleResult())
            .subscribeOn(Schedulers.io())
    }


    /**
     * Forwards to commitOrderReceipt with the order id first and the receipt fields after it. The
     * explicit Observable<Any> fixes the result type.
     */
    @SuppressLint("CheckResult")
    fun updateOrderReceipt(
        id: Long,
        receiptName: String,
        receiptPhone: String,
        receiptArea: String,
        receiptAddress: String, deviceUniqueId: String
    ): Observable<Any> {
        return RestApiAdapter.getRequest(AGApiService::class.java)
            .commitOrderReceipt(
                id,
                receiptName,
                receiptPhone,
                receiptArea,
                receiptAddress,
                deviceUniqueId
            )
            .compose(ResponseTransformer.handleResult())
            .subscribeOn(Schedulers.io())
    }


    /**
     * Sends the order id together with deviceUniqueId to confirmOrder.
     */
    fun confirmOrder(id: Long, deviceUniqueId: String) =
        RestApiAdapter.getRequest(AGApiService::class.java)
            .confirmOrder(id, deviceUniqueId)
            .compose(ResponseTransformer.handleResult())
            .subscribeOn(Schedulers.io())
}
